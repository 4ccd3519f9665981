// Stand-in for IntelliJ IDEA starting an action: java -cp target/classes IdeStandIn <action id> <project folder>
// It finds the action's class in META-INF/plugin.xml and runs it in a project with that base path.
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IdeStandIn {
	public static void main(String[] args) throws Exception {
		NodeList actions;
		try (InputStream xml = IdeStandIn.class.getResourceAsStream("/META-INF/plugin.xml")) {
			actions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getElementsByTagName("action");
		}
		for (int i = 0; i < actions.getLength(); i++) {
			Element action = (Element) actions.item(i);
			if (action.getAttribute("id").equals(args[0])) {
				AnAction instance = (AnAction) Class.forName(action.getAttribute("class")).getDeclaredConstructor().newInstance();
				instance.actionPerformed(new AnActionEvent(() -> args[1]));
				return;
			}
		}
		throw new IllegalArgumentException("No action " + args[0] + " in META-INF/plugin.xml");
	}
}
