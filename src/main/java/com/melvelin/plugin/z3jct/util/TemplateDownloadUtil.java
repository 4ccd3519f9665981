package com.melvelin.plugin.z3jct.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 模板下载
 */
public class TemplateDownloadUtil {
	/**
	 * Writes the URL's body to fileName inside savePath, which is created if missing. Failures
	 * throw.
	 */
	public static void downLoadFromUrl(String urlStr, String fileName, String savePath) throws IOException{
		File saveDir = new File(savePath);
		if (!saveDir.exists()) saveDir.mkdirs();
		try (InputStream in = new URL(urlStr).openStream()) {
			Files.copy(in, new File(saveDir, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
