// Stand-in for IntelliJ IDEA's action event: it carries the project the action runs in.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {
	private final Project project;

	public AnActionEvent(Project project) {
		this.project = project;
	}

	@SuppressWarnings("unchecked")
	public <T> T getData(DataKey<T> key) {
		return key == PlatformDataKeys.PROJECT ? (T) project : null;
	}
}
