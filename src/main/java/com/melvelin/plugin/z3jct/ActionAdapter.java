/*
 * Handles the shortcut action by asking for a module name and then generating CityServer modules
 * from templates. actionPerformed reads the project base path and the template folder, and
 * getModuleName checks both and shows the input dialog. The name is then screened for special
 * characters and existing folders before CityServerProjectGenerator is called. Each failure ends
 * the flow with an error dialog.
 */
package com.melvelin.plugin.z3jct;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.melvelin.plugin.z3jct.util.StringUtil;

/**
 * 快捷键适配
 *
 */
public class ActionAdapter {
    public static void actionPerformed(AnActionEvent event,EModuleType moduleType){
        /**
         * 获取project信息
         */
        Project project = event.getData(PlatformDataKeys.PROJECT);
        String baseProjectPath = project.getBasePath();
        // Calling getInstance here builds the shared core on first use, which checks the templates
        // and unpacks them if needed before the path is returned.
        String templateDirectory = Z3JCTCore.getInstance().getTemplatesPath();
        String moduleName = getModuleName(project,baseProjectPath,templateDirectory,moduleType);
        
        //项目名称没填
        if(null == moduleName){
            Messages.showMessageDialog(project,"无效的插件名称","错误", Messages.getErrorIcon());
            return;
        }
        if(StringUtil.isSpecialChar(moduleName)){
            Messages.showMessageDialog(project,"项目名称不支持特殊字符","错误", Messages.getErrorIcon());
            return;
        }
        //项目已存在
        if(!CityServerProjectGenerator.isModuleCreatable(baseProjectPath,moduleName,moduleType)) {
            Messages.showMessageDialog(project,"项目创建失败，指定文件夹下已存在同名项目","错误", Messages.getErrorIcon());
            return;
        }
        	try {

    		// Blank-name, missing-template and not-a-directory errors thrown by the generator all
    		// land in the catch below and are shown with their message.
    		CityServerProjectGenerator.createCityServerModule(
    				templateDirectory,
    				baseProjectPath,
    				moduleName,
    				moduleType);
    		} catch (Exception e) {
    			Messages.showMessageDialog(project,"项目创建失败,"+e.getMessage(),"错误", Messages.getErrorIcon());
    		}
    }
    
    /**
     * The three types map to the same title.
     */
    private static String getTitleName(EModuleType moduleType){
    	String title = "";
        switch(moduleType)
        {
            case OBJECT:
            	title="创建CityServer组件";
                break;
            case SERVICE:
            	title="创建CityServer组件";
                break;
            case NORMAL:
            	title="创建CityServer组件";
                break;
        }
        
        return title;
    }
    /**
     * The prompt tells the user which folders will be made: sp-xxx for SERVICE, xxx-object for
     * OBJECT, and both for NORMAL.
     */
    private static String getMessageName(EModuleType moduleType){
    	String msg = "";
        switch(moduleType)
        {
            case OBJECT:
            	msg="请输入CityServer Object 插件名称，将创建xxx-object，不支持特殊字符";
                break;
            case SERVICE:
            	msg="请输入CityServer Service 插件名称,将创建sp-xxx，不支持特殊字符";
                break;
            case NORMAL:
            	msg="请输入CityServer 服务组件名称，将同时创建sp-xxx，xxx-object，不支持特殊字符";
                break;
        }
        
        return msg;
    }
    
    private static String getModuleName(Project project,String baseProjectPath,String templatesPath,EModuleType moduleType){
        //GET BASE PROJECT PATH
        if(StringUtil.isBlank(baseProjectPath)){
            Messages.showMessageDialog(project,"获取工程信息失败！","错误", Messages.getErrorIcon());
            return null;
        }
        if(StringUtil.isBlank(templatesPath)){
            Messages.showMessageDialog(project,"获取模板路径失败！","错误", Messages.getErrorIcon());
            return null;
        }
        return Messages.showInputDialog(project,getMessageName(moduleType),getTitleName(moduleType), Messages.getInformationIcon());
    }
}
