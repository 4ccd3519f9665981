/*
 * IntelliJ action that hands its event, unchanged, to ActionAdapter with the NORMAL module type.
 */
package com.melvelin.plugin.z3jct.action;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.melvelin.plugin.z3jct.ActionAdapter;
import com.melvelin.plugin.z3jct.EModuleType;

public class CreateBothModule extends AnAction {

    @Override
    public void actionPerformed(AnActionEvent e) {
        // Only this enum argument differs from CreateObjectModule and CreateServiceModule.
        ActionAdapter.actionPerformed(e, EModuleType.NORMAL);
    }

}
