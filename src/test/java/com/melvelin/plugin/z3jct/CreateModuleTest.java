/*
 * Starts each create action by its action id through IdeStandIn, with the module name fed on
 * standard input and the dialog text captured from standard output. It then checks the files
 * written into a temporary project folder. A typed "OrderCenter" gives folders and packages named
 * "ordercenter" and classes named "OrderCenter…", while "billing" gives "Billing…". Refusal cases
 * check the printed error and that no module was created beside the folder made beforehand.
 */
package com.melvelin.plugin.z3jct;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The create actions and their refusals, started as IntelliJ IDEA starts them (plugin.xml id, event, typed name).
 */
public class CreateModuleTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Runs the action through the IDE stand-in with the typed input; returns what the dialogs printed. */
	static String run(String actionId, String projectFolder, String typed) throws Exception {
		// The JVM-wide streams are saved so the finally block restores them even when the action
		// throws; otherwise later tests would read and print through the redirected streams.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(typed.getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			// IdeStandIn sits in the default package, which a named package cannot import, so it
			// is loaded by name; an exception from the action arrives wrapped in
			// InvocationTargetException.
			Class.forName("IdeStandIn").getMethod("main", String[].class).invoke(null, (Object) new String[] {actionId, projectFolder});
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** Every file and folder below the root, relative, sorted. */
	static List<String> tree(Path root) throws Exception {
		try (Stream<Path> walk = Files.walk(root)) {
			// Files.walk yields the root first, so skip(1) drops it; sorting makes the result
			// independent of walk order for list comparison.
			return walk.skip(1).map(p -> root.relativize(p).toString()).sorted().collect(Collectors.toList());
		}
	}

	private String read(String relative) throws Exception {
		return Files.readString(folder.getRoot().toPath().resolve(relative));
	}

	@Test
	public void createsServiceModule() throws Exception {
		run("Z3JCT.CreateServiceModule", folder.getRoot().getPath(), "OrderCenter\n");

		// Exactly one entry proves the service action makes only the sp- module and no object
		// module.
		assertArrayEquals(new String[] {"sp-ordercenter"}, folder.getRoot().list());
		String service = read("sp-ordercenter/src/main/java/com/cityserver/sp/ordercenter/OrderCenterService.java");
		assertTrue(service.contains("package com.cityserver.sp.ordercenter;"));
		assertTrue(service.contains("public OrderCenterObject createOrderCenter()"));
		// No marker text may survive the replacement.
		assertFalse(service.contains("projectname"));
		assertTrue(read("sp-ordercenter/pom.xml").contains("<artifactId>ordercenter-object</artifactId>"));
	}

	@Test
	public void createsObjectModule() throws Exception {
		run("Z3JCT.CreateObjectModule", folder.getRoot().getPath(), "OrderCenter\n");

		assertArrayEquals(new String[] {"ordercenter-object"}, folder.getRoot().list());
		// The exact text checks that both markers were replaced inside the package line, the
		// Javadoc and the class name.
		assertTrue(read("ordercenter-object/src/main/java/com/cityserver/object/ordercenter/OrderCenterObject.java")
				.contains("package com.cityserver.object.ordercenter;\n\n/**\n * OrderCenter 对象\n */\npublic class OrderCenterObject {"));
		assertTrue(read("ordercenter-object/pom.xml").contains("<artifactId>ordercenter-object</artifactId>"));
	}

	@Test
	public void createsBothModules() throws Exception {
		run("Z3JCT.CreateBothModule", folder.getRoot().getPath(), "billing\n");

		assertTrue(read("sp-billing/src/main/java/com/cityserver/sp/billing/BillingService.java").contains("public class BillingService {"));
		assertTrue(read("sp-billing/pom.xml").contains("<name>Billing Service</name>"));
		assertTrue(read("billing-object/src/main/java/com/cityserver/object/billing/BillingObject.java").contains("public class BillingObject {"));
	}

	@Test
	public void refusesBadInputAndCreatesNothing() throws Exception {
		String project = folder.getRoot().getPath();
		folder.newFolder("sp-taken");

		// Empty input makes the dialog return null, as a cancel, while "\n" yields an empty name;
		// the two cases print different errors.
		assertTrue(run("Z3JCT.CreateServiceModule", project, "").contains("[错误] 无效的插件名称"));
		assertTrue(run("Z3JCT.CreateServiceModule", project, "bad-name!\n").contains("[错误] 项目名称不支持特殊字符"));
		assertTrue(run("Z3JCT.CreateObjectModule", project, "\n").contains("[错误] 项目创建失败,projectName is Empty!"));
		// "Taken" is lowercased to "taken", so it collides with the existing sp-taken folder.
		assertTrue(run("Z3JCT.CreateBothModule", project, "Taken\n").contains("[错误] 项目创建失败，指定文件夹下已存在同名项目"));
		// A blank base path makes the project lookup fail.
		assertTrue(run("Z3JCT.CreateServiceModule", " ", "other\n").contains("[错误] 获取工程信息失败！"));
		// None of the refused runs may leave anything besides the folder made at the start.
		assertEquals(List.of("sp-taken"), tree(folder.getRoot().toPath()));
	}

	@Test
	public void onlyTheModulesOfTheTypeMustBeAbsent() throws Exception {
		folder.newFolder("foo-object");
		String project = folder.getRoot().getPath();

		// Only foo-object exists, so SERVICE is allowed, while OBJECT and NORMAL are both refused.
		assertTrue(CityServerProjectGenerator.isModuleCreatable(project, "Foo", EModuleType.SERVICE));
		assertFalse(CityServerProjectGenerator.isModuleCreatable(project, "Foo", EModuleType.OBJECT));
		assertFalse(CityServerProjectGenerator.isModuleCreatable(project, "Foo", EModuleType.NORMAL));
	}
}
