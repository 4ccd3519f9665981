/*
 * Checks three things: Z3JCTCore reinstalls the bundled templates when its template folder is
 * gone, a failed update leaves the installed templates unchanged, and TemplateDownloadUtil writes
 * an HTTP response body into a named file. The first two tests work on the singleton core's own
 * folders rather than the temporary folder, so they delete or rebuild those folders themselves.
 */
package com.melvelin.plugin.z3jct;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.melvelin.plugin.z3jct.util.FileUtil;
import com.melvelin.plugin.z3jct.util.TemplateDownloadUtil;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Installing the bundled templates and updating them.
 */
public class TemplatesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void installsMissingTemplates() throws Exception {
		Z3JCTCore core = Z3JCTCore.getInstance();
		FileUtil.delete(new File(core.getTemplatesPath()));

		core.checkTemplate();

		Path templates = Paths.get(core.getTemplatesPath());
		Path bundled = Paths.get("src/main/templates");
		List<String> installed = CreateModuleTest.tree(templates);
		// The installed tree also holds the file named by TEMPLATEZIPFILE, which
		// src/main/templates lacks.
		installed.remove(Z3JCTCore.TEMPLATEZIPFILE);
		assertEquals(CreateModuleTest.tree(bundled), installed);
		String service = "sp-{projectname}/src/main/java/com/cityserver/sp/{projectname}/{#projectname}Service.java";
		assertEquals(Files.readString(bundled.resolve(service)), Files.readString(templates.resolve(service)));
	}

	@Test
	public void updateWithNoHostShowsTheErrorAndKeepsTheTemplates() throws Exception {
		Z3JCTCore core = Z3JCTCore.getInstance();
		// An archive with a changed pom is placed where the update would look, so unpacking it
		// would break the comparison below.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(core.getTemplatesZipPath()))) {
			zip.putNextEntry(new ZipEntry("sp-{projectname}/pom.xml"));
			zip.write("<project>updated</project>".getBytes(StandardCharsets.UTF_8));
		}
		try {
			String printed = CreateModuleTest.run("Z3JCT.UpdateTemplate", folder.getRoot().getPath(), "");

			assertTrue(printed.startsWith("[错误] 模板下载失败,"));
			// The installed pom must still match the bundled one, showing the archive was not
			// unpacked after the failure.
			assertEquals(Files.readString(Paths.get("src/main/templates/sp-{projectname}/pom.xml")), Files.readString(Paths.get(core.getTemplatesPath(), "sp-{projectname}", "pom.xml")));
		} finally {
			// setupTemplate runs whatever the outcome, because the core's folders outlive this
			// test and are shared with the others.
			core.setupTemplate();
		}
	}

	@Test
	public void downloadWritesTheBodyIntoTheNamedFile() throws Exception {
		byte[] body = "PK archive bytes".getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system pick a free port, which is read back from getAddress below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/repo/templates.zip", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String host = "http://127.0.0.1:" + server.getAddress().getPort();
			// The folder "new" does not exist yet, so the download must create it.
			File savePath = new File(folder.getRoot(), "new");

			TemplateDownloadUtil.downLoadFromUrl(host + "/repo/templates.zip", "templates.zip", savePath.getPath());

			assertArrayEquals(body, Files.readAllBytes(new File(savePath, "templates.zip").toPath()));
			// No context serves /missing.zip, so the server answers 404 and openStream throws an
			// IOException.
			assertThrows(IOException.class, () -> TemplateDownloadUtil.downLoadFromUrl(host + "/missing.zip", "missing.zip", savePath.getPath()));
		} finally {
			// stop(0) closes the server at once, even if an assertion failed.
			server.stop(0);
		}
	}
}
