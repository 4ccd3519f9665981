/*
 * IntelliJ action that passes its event straight to ActionAdapter, choosing the OBJECT module
 * type.
 */
package com.melvelin.plugin.z3jct.action;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.melvelin.plugin.z3jct.ActionAdapter;
import com.melvelin.plugin.z3jct.EModuleType;

/**
 *  object 对象模式下创建 module
 */
public class CreateObjectModule extends AnAction {


    @Override
    public void actionPerformed(AnActionEvent e) {
        // The event is forwarded as received, and this method does nothing besides the delegation.
        ActionAdapter.actionPerformed(e, EModuleType.OBJECT);
    }

}
