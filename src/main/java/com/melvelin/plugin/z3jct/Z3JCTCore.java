/*
 * Finds a working folder next to the plugin and keeps an unpacked copy of the bundled
 * templates.zip there. The lazily built singleton runs checkTemplate in its constructor. As a
 * result, the first getInstance call extracts the templates whenever the sp-{projectname} or
 * {projectname}-object folder is missing. Extraction deletes both folders, copies the zip out of
 * the class resources, then unzips it into the templates folder. The path getters build on
 * getRootPath and create their folder on each call.
 */
package com.melvelin.plugin.z3jct;

import com.melvelin.plugin.z3jct.util.FileUtil;
import com.melvelin.plugin.z3jct.util.StringUtil;
import com.melvelin.plugin.z3jct.util.UnZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Z3JCTCore {
	public static final String TEMPLATEZIPFILE = "templates.zip";
	public static final String TEMPLATEZIPFILENAME = "templates";
	private static final String ROOTPATHNAME = "z3jct";
	private static Z3JCTCore instance;
	private Z3JCTCore(){
		checkTemplate();
	}
	public static Z3JCTCore getInstance(){
		// Construction happens inside the lock, so callers that arrive at the same time wait for
		// the template setup to finish.
		synchronized(Z3JCTCore.class){
			if(null == instance ){
				instance = new Z3JCTCore();
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return instance;
	}
	
	public void checkTemplate(){
		String templatesPath = getTemplatesPath();
		//Service模组的路径
		File fixedServiceModulePath = new File(CityServerProjectGenerator.getModulePath(templatesPath, EModuleType.SERVICE, CityServerProjectGenerator.TEMPLATE_PKG_NAME));
		//Object模组的路径
		File fixedObjectModulePath = new File(CityServerProjectGenerator.getModulePath(templatesPath, EModuleType.OBJECT, CityServerProjectGenerator.TEMPLATE_PKG_NAME));
	
		if(!fixedServiceModulePath.exists() || !fixedObjectModulePath.exists())
			setupTemplate();
	}
	
	public void setupTemplate(){
		// Deleting first stops a surviving folder from mixing with the freshly unzipped files.
		deleteTemplate();
		copyTemplates();
		unzipTemplates();
	}
	public void deleteTemplate(){
		String templatesPath = getTemplatesPath();
		//Service模组的路径
		File fixedServiceModulePath = new File(CityServerProjectGenerator.getModulePath(templatesPath, EModuleType.SERVICE, CityServerProjectGenerator.TEMPLATE_PKG_NAME));
		//Object模组的路径
		File fixedObjectModulePath = new File(CityServerProjectGenerator.getModulePath(templatesPath, EModuleType.OBJECT, CityServerProjectGenerator.TEMPLATE_PKG_NAME));
	
		if(fixedServiceModulePath.exists()) FileUtil.delete(fixedServiceModulePath);
		if(fixedObjectModulePath.exists()) FileUtil.delete(fixedObjectModulePath);
	}
	
	/**
	 * Strips a leading "file:" scheme and a leading backslash from the fixed URL path before
	 * looking for the plugins folder.
	 */
	public String getRootPath(){
		//取模板压缩包资源的位置
		URL url=Z3JCTCore.class.getResource(TEMPLATEZIPFILE);
		 //获取url的路径
		String path = url.getPath();
		path = FileUtil.fixPath(path);
		if(!StringUtil.isBlank(path)){
			String prefix = "file:";
			if(path.startsWith(prefix))
				path = path.substring(prefix.length());
			prefix = "\\";
			if(path.startsWith(prefix))
				path = path.substring(prefix.length());
		}
		

		// In an installed plugin, the resource path passes through a plugins folder. The path is
		// cut at the last one and z3jct is added, so X/plugins/p.jar!/a/templates.zip becomes
		// X/plugins/z3jct/ with the system separator. Otherwise, including a path already ending
		// in plugins plus a separator, the path is used as is.
		String subfix = "plugins";
		if(path.contains(subfix) && !path.endsWith(subfix+File.separator)){
			path = path.substring(0, path.lastIndexOf(subfix));
			path = path + subfix+File.separator;
			
			path = path + ROOTPATHNAME+File.separator;
		}

		File pathFile=new File(path);
		if(!pathFile.exists()) pathFile.mkdirs();
		
		return path;
		
	}
	
	/**
	 * Root plus "templates" and File.separator. A blank root is returned unchanged.
	 */
	public String getTemplatesPath(){
		String path = getRootPath();
		if(!StringUtil.isBlank(path)){
			path=path+TEMPLATEZIPFILENAME+File.separator;
		}
		
		File pathFile=new File(path);
		if(!pathFile.exists()) pathFile.mkdirs();
		return path;
	}
	
	public String getTemplatesZipPath(){
		return getTemplatesPath()+TEMPLATEZIPFILE;
	}
	
	public void copyTemplates(){
		// The class-relative lookup is tried first, then the class loader, which resolves the name
		// from the classpath root.
		InputStream is = this.getClass().getResourceAsStream(TEMPLATEZIPFILE);
		//备用测试
		if(null == is)
		    is = this.getClass().getClassLoader().getResourceAsStream(TEMPLATEZIPFILE);
		else if(null == is)
		    is = Z3JCTCore.class.getResourceAsStream(TEMPLATEZIPFILE);

		byte[] buffer = new byte[1024];
		int bytesRead = 0;
		File toFile=new File(getTemplatesZipPath());
        // An existing zip is replaced. The copy runs in 1024-byte chunks, and I/O errors are only
        // printed. Both streams are closed.
        try {
			if(toFile.exists()) toFile.delete();
			toFile.createNewFile();
			try (InputStream in = is; FileOutputStream fos = new FileOutputStream(toFile)) {
            while ((bytesRead = in.read(buffer)) != -1){
            	fos.write(buffer, 0, bytesRead);
            }
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public boolean unzipTemplates(){
		try {
			// Errors are printed and false is returned, so callers can tell the user.
			UnZipUtil.unZipFiles(getTemplatesZipPath(), getTemplatesPath());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
