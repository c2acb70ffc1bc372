package de.dorlaza.jiac.common.aamm.example;

import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.ObjectFactory;
import de.dorlaza.jiac.common.aamm.ext.Reference;
import de.dorlaza.jiac.common.aamm.ext.SingleFileConfiguration;
import de.dorlaza.jiac.common.aamm.resolve.MergedConfiguration;
import de.dorlaza.jiac.common.aamm.tools.CheckerToolContext;
import de.dorlaza.jiac.common.aamm.tools.ICheckerParams;

import java.util.Arrays;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * Reads and resolves the example namespace "example.app", checks its definitions, and writes the
 * file back to standard output.
 */
public class ExampleMain {

	public static void main(String[] args) throws Exception {
		final ClassLoader loader = ExampleMain.class.getClassLoader();
		// the library's caller names the framework's base classes
		final ICheckerParams params = new ICheckerParams() {
			public String getAgentClassName() {
				return Framework.Agent.class.getName();
			}

			public String getNodeClassName() {
				return Framework.Node.class.getName();
			}

			public String getAgentElementClassName() {
				return Framework.AgentElement.class.getName();
			}

			public String getObjectClassName() {
				return Framework.Bean.class.getName();
			}
		};
		final CheckerToolContext context = new CheckerToolContext(FrameworkType.CURRENT, loader, params);

		final MergedConfiguration merged = context.createResolver().resolveAndMerge("example.app");
		System.out.println("nodes:  " + Arrays.toString(merged.nodesToUse));
		System.out.println("agents: " + Arrays.toString(merged.agentsToUse));
		final String result = context.createChecker().flattenAndCheck(merged).toString();
		// An empty report stands for no findings; otherwise the report starts on its own line
		// below the label.
		System.out.println("check:  " + (result.isEmpty() ? "no errors, no warnings" : "\n" + result));

		// getNode throws ResolutionException when "example.app" holds nothing under "node" or
		// holds something that is not a node. The cast expects the node's file configuration to be
		// a SingleFileConfiguration.
		final SingleFileConfiguration config = (SingleFileConfiguration) merged.getNode(new Reference("example.app", "node")).getConfiguration();
		final ObjectFactory factory = context.getObjectFactory();
		// Has to run before marshal below, on the same factory that then wraps the configuration
		// in its root element.
		config.prepareMarshalling(factory);
		// A JAXB context built from the factory class covers every model class the factory can
		// create.
		final Marshaller marshaller = JAXBContext.newInstance(factory.getClass()).createMarshaller();
		// Indents the XML and breaks its lines; without this the output is one line.
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.marshal(factory.createConfiguration(config), System.out);
	}
}
