/*
 * Unpacks a zip archive into a folder. Each entry name is resolved under that folder, directory
 * entries become folders, and file entries are streamed out, replacing any existing file.
 */
package com.melvelin.plugin.z3jct.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压工具
 */
public class UnZipUtil {
	/**
	 * Unpacks every entry of the archive into the folder, creating folders and replacing files.
	 */
	public static void unZipFiles(String zipPath, String folder) throws IOException{
		try (ZipFile zip = new ZipFile(zipPath)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Parent folders are made first because an archive may list a file without listing
				// its folder entry, or list it later, and Files.copy would fail otherwise.
				target.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry)) {
					Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
