package com.melvelin.plugin.z3jct.action;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.melvelin.plugin.z3jct.Z3JCTCore;
import com.melvelin.plugin.z3jct.util.TemplateDownloadUtil;

/**
 * download the template archive into the templates path, then reload the templates
 *
 */
public class UpdateTemplate extends AnAction {

    @Override
    public void actionPerformed(AnActionEvent anActionEvent) {
        // A failed download is shown, and the templates are then left as they are.
        Project project = anActionEvent.getData(PlatformDataKeys.PROJECT);
        try{
            TemplateDownloadUtil.downLoadFromUrl("https://templates.example/repo/templates.zip", Z3JCTCore.TEMPLATEZIPFILE, Z3JCTCore.getInstance().getTemplatesPath());
        }catch (Exception e){
            e.printStackTrace();
            Messages.showMessageDialog(project,"模板下载失败,"+e.getMessage(),"错误", Messages.getErrorIcon());
            return;
        }

        // init
        Z3JCTCore.getInstance().deleteTemplate();
        if(!Z3JCTCore.getInstance().unzipTemplates())
            Messages.showMessageDialog(project,"模板解压失败","错误", Messages.getErrorIcon());
    }
}
