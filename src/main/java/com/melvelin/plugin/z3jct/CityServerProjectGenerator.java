/*
 * Builds new module folders by copying a template tree and filling in the module name.
 * createCityServerModule checks its inputs and finds the template and target folders through
 * getModulePath. It then calls createModule once, or twice for NORMAL with the service module
 * first. createModule copies every file with createWithCopy, rewriting placeholders in paths, then
 * has FileUtil.replaceFile handle the same placeholders under the new folder. isModuleCreatable
 * lets callers check for an existing target beforehand.
 */
package com.melvelin.plugin.z3jct;

import com.melvelin.plugin.z3jct.util.FileUtil;
import com.melvelin.plugin.z3jct.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.NotDirectoryException;

public class CityServerProjectGenerator {
	/**
	 * {projectname} takes the lower-case name. {#projectname} takes the result of
	 * toUpperCaseFirstChar.
	 */
	public static final String TEMPLATE_PKG_NAME = "{projectname}";
	/**
	 * The '#' means this token does not contain {projectname}, so replacing {projectname} leaves
	 * this token intact.
	 */
	public static final String TEMPLATE_CLS_NAME = "{#projectname}";
	/**
	 * SERVICE and OBJECT each test only their own folder; any other type needs both folders to be
	 * absent.
	 */
	public static boolean isModuleCreatable ( String projectDirectory,String moduleName,EModuleType moduleType ){
		
		//Service模组的路径
		File fixedServiceModulePath = new File(getModulePath(projectDirectory, EModuleType.SERVICE, moduleName));
		//Object模组的路径
		File fixedObjectModulePath = new File(getModulePath(projectDirectory, EModuleType.OBJECT, moduleName));
		
		boolean result = false;
		switch ( moduleType ){
			case SERVICE:
				result = !fixedServiceModulePath.exists();	
				break;
			case OBJECT:
				result = !fixedObjectModulePath.exists();
				break;
			default:
				result = !fixedServiceModulePath.exists() && !fixedObjectModulePath.exists();
		}
		return result;
		
	}
	public static void createCityServerModule ( String templateDirectory,String projectDirectory,String moduleName,EModuleType type ) throws Exception{
		templateDirectory = FileUtil.fixPath(templateDirectory);
		projectDirectory = FileUtil.fixPath(projectDirectory);
		if (!FileUtil.isDirectoryExist(templateDirectory)) {
			throw new FileNotFoundException("Template Directory does not exists!");
		}
		
	    // A blank project directory skips this check and is still passed on to getModulePath.
	    if (!StringUtil.isBlank(projectDirectory)) {
	    	File file=new File(projectDirectory);
		    if(!file.isDirectory()){
		    	throw new NotDirectoryException(projectDirectory+" not a directory!");
		    }
	    }
	    
	    if(StringUtil.isBlank(moduleName)){
	    	throw new Exception("projectName is Empty!");
	    }
	    
	    // For NORMAL these two calls give null; the default branch below works out both paths
	    // again for each module type.
	    String fixedTemplatePath = getModulePath(templateDirectory, type, TEMPLATE_PKG_NAME);
	    String fixedNewModulePath = getModulePath(projectDirectory, type, moduleName);
	    
	    switch ( type ){
			case SERVICE:
				createModule(fixedTemplatePath,fixedNewModulePath,moduleName);
				break;
			case OBJECT:
				createModule(fixedTemplatePath,fixedNewModulePath,moduleName);
				break;
			// Service is made before object, so if the second call throws, the service folder
			// already written stays on disk.
			default:
				//Service模组
			    fixedTemplatePath = getModulePath(templateDirectory, EModuleType.SERVICE, TEMPLATE_PKG_NAME);
			    fixedNewModulePath = getModulePath(projectDirectory, EModuleType.SERVICE, moduleName);
				createModule(fixedTemplatePath,fixedNewModulePath,moduleName);
				//Object模组
				fixedTemplatePath = getModulePath(templateDirectory, EModuleType.OBJECT, TEMPLATE_PKG_NAME);
			    fixedNewModulePath = getModulePath(projectDirectory, EModuleType.OBJECT, moduleName);
			    createModule(fixedTemplatePath,fixedNewModulePath,moduleName);

		}
	    
	}
	
	/**
	 * Example: ("D:\ws", SERVICE, "Foo") gives "D:\ws\sp-foo", and OBJECT gives
	 * "D:\ws\foo-object". The name is lower-cased and a trailing separator is added if missing. Returns
	 * null for NORMAL.
	 */
	public static String getModulePath(String projectDirectory,EModuleType type,String moduleName){
	    projectDirectory = FileUtil.fixPath(projectDirectory);
	    moduleName = moduleName.toLowerCase();
	    if(!projectDirectory.endsWith(File.separator)){
	    	projectDirectory = projectDirectory + File.separator;
	    }
	    
	    if(type==EModuleType.SERVICE){
	    	return projectDirectory+ "sp-" + moduleName;
	    }
	    
	    if(type==EModuleType.OBJECT){
	    	return projectDirectory+ moduleName + "-object";
	    }
	    
	    return null;
	    
	}
	
	/**
	 * Files are copied first so that the content replacement finds them in the new folder; the PKG
	 * token gets the lower-cased name and the CLS token gets toUpperCaseFirstChar of it.
	 */
	private static void createModule (String templateDirectory,String moduleDirectory,String projectName) throws Exception {
	   
	    createWithCopy(templateDirectory,templateDirectory,moduleDirectory, projectName);
	    FileUtil.replaceFile(moduleDirectory, TEMPLATE_PKG_NAME, projectName.toLowerCase());
	    FileUtil.replaceFile(moduleDirectory, TEMPLATE_CLS_NAME, StringUtil.toUpperCaseFirstChar(projectName));
	}
	
	

	/**
	 * Recurses through the template tree while directoryPrefix stays at the template root, so each
	 * file's path is rebuilt under the new module. Example with the name Foo:
	 * <tpl>/sp-{projectname}/src/{#projectname}.java has its root swapped for <ws>/sp-foo, then
	 * {#projectname} becomes toUpperCaseFirstChar("Foo"). Entries that are neither a file nor a
	 * directory are skipped.
	 */
	private static void createWithCopy ( String directoryPrefix,String templateDirectory,String moduleDirectory,String projectName ) throws Exception{
		
	    File file = new File(templateDirectory);
        if (file.isFile()) {
        	String newFilePath = FileUtil.fixPath(file.getPath());
        	newFilePath = newFilePath.replace(directoryPrefix, moduleDirectory);
        	newFilePath = newFilePath.replace(TEMPLATE_PKG_NAME, projectName.toLowerCase());
        	newFilePath = newFilePath.replace(TEMPLATE_CLS_NAME, StringUtil.toUpperCaseFirstChar(projectName));
        	
            FileUtil.copy(file.getPath(), newFilePath);
            
        } else if (file.isDirectory()) {

            File[] files = file.listFiles();
            for (File f : files) {
            	createWithCopy(directoryPrefix, f.getAbsolutePath(), moduleDirectory, projectName);
            }
        }
		
		
	}

}
