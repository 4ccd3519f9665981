package com.melvelin.plugin.z3jct.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 文件工具
 */
public class FileUtil {
	/**
	 * Every / and \ becomes File.separator.
	 */
	public static String fixPath(String path){
		if(null == path) return null;
		return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
	}

	public static boolean isDirectoryExist(String path){
		return new File(path).isDirectory();
	}

	/**
	 * Deletes the file, or the folder with everything below it.
	 */
	public static void delete(File file){
		File[] files = file.listFiles();
		if(null != files)
			for(File f : files) delete(f);
		file.delete();
	}

	/**
	 * Creates the target's folders and replaces an existing target file.
	 */
	public static void copy(String from, String to) throws IOException{
		Path target = Paths.get(to);
		Files.createDirectories(target.getParent());
		Files.copy(Paths.get(from), target, StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Replaces every occurrence of target with replacement in every file below the folder (UTF-8).
	 */
	public static void replaceFile(String folder, String target, String replacement) throws IOException{
		List<Path> files;
		try (Stream<Path> walk = Files.walk(Paths.get(folder))) {
			files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
		}
		for (Path file : files) {
			String text = Files.readString(file, StandardCharsets.UTF_8);
			if (text.contains(target))
				Files.writeString(file, text.replace(target, replacement), StandardCharsets.UTF_8);
		}
	}
}
