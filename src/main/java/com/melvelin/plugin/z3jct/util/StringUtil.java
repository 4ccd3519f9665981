package com.melvelin.plugin.z3jct.util;

/**
 * 字符串工具
 */
public class StringUtil {
	/**
	 * True for null or a string of whitespace only.
	 */
	public static boolean isBlank(String str){
		return null == str || str.isBlank();
	}

	/**
	 * True when the name holds any character other than an ASCII letter or digit. "" is not
	 * special.
	 */
	public static boolean isSpecialChar(String str){
		return !str.matches("[A-Za-z0-9]*");
	}

	/**
	 * "foo" gives "Foo"; the rest is kept as it is.
	 */
	public static String toUpperCaseFirstChar(String str){
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}
}
