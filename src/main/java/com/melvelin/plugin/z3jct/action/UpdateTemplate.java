package com.melvelin.plugin.z3jct.action;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.melvelin.plugin.z3jct.Z3JCTCore;
import com.melvelin.plugin.z3jct.util.TemplateDownloadUtil;

/**
 * download the template archive into the templates path, then reload the templates
 *
 */
public class UpdateTemplate extends AnAction {

    @Override
    public void actionPerformed(AnActionEvent anActionEvent) {
        // A failed download is only printed, so the templates are still reloaded below from
        // whatever the templates path already holds.
        try{
            TemplateDownloadUtil.downLoadFromUrl("https://templates.example/repo/templates.zip", "templates.zip", Z3JCTCore.getInstance().getTemplatesPath());
        }catch (Exception e){
            e.printStackTrace();
        }

        // init
        Z3JCTCore.getInstance().deleteTemplate();
        Z3JCTCore.getInstance().unzipTemplates();
    }
}
