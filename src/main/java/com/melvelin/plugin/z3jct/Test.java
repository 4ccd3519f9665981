/*
 * Builds the core singleton and resolves its root path from a plain main.
 */
package com.melvelin.plugin.z3jct;

public class Test {
	 public static void main(String[] args)   
	 {   
		 Z3JCTCore.getInstance().getRootPath();
	 }

}
