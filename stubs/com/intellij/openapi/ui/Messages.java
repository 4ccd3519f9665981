// Stand-in for IntelliJ IDEA's dialogs: they are shown on the console.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import javax.swing.Icon;

public class Messages {
	public static Icon getErrorIcon() {
		return null;
	}

	public static Icon getInformationIcon() {
		return null;
	}

	public static void showMessageDialog(Project project, String message, String title, Icon icon) {
		System.out.println("[" + title + "] " + message);
	}

	/**
	 * Reads one line from standard input; null at end of input, as a cancelled dialog.
	 */
	public static String showInputDialog(Project project, String message, String title, Icon icon) {
		System.out.println("[" + title + "] " + message);
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		try {
			int c;
			while ((c = System.in.read()) != -1 && c != '\n') {
				if (c != '\r') line.write(c);
			}
			if (c == -1 && line.size() == 0) return null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return line.toString(StandardCharsets.UTF_8);
	}
}
