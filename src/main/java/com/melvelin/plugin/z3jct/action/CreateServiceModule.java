/*
 * IntelliJ action that passes its event straight to ActionAdapter, choosing the SERVICE module
 * type.
 */
package com.melvelin.plugin.z3jct.action;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.melvelin.plugin.z3jct.ActionAdapter;
import com.melvelin.plugin.z3jct.EModuleType;

/**
 * 生成业务功能区域Module
 */
public class CreateServiceModule extends AnAction {

    @Override
    public void actionPerformed(AnActionEvent e) {
        // Same call as the sibling actions, so SERVICE is the only thing setting this one apart.
        ActionAdapter.actionPerformed(e, EModuleType.SERVICE);
    }

}
