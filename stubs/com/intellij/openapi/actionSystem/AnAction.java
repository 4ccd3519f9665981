// Stand-in for IntelliJ IDEA's action base class: only what this plug-in calls.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
	public abstract void actionPerformed(AnActionEvent e);
}
