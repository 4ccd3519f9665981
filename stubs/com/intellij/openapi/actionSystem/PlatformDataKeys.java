// Stand-in for IntelliJ IDEA's data keys: only the project key.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class PlatformDataKeys {
	public static final DataKey<Project> PROJECT = new DataKey<>();
}
