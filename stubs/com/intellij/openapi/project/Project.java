// Stand-in for IntelliJ IDEA's project: only its base path.
package com.intellij.openapi.project;

public interface Project {
	String getBasePath();
}
