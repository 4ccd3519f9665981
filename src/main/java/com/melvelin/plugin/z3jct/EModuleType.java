/*
 * Selects the modules to generate: SERVICE, OBJECT, or NORMAL for both.
 */
package com.melvelin.plugin.z3jct;

public enum EModuleType {
	NORMAL,
	SERVICE,
	OBJECT
}
