/*
 * Reads single-file configurations and checks two things. First, resolve finds agents, elements,
 * nodes and objects by local id within the file's own namespace. Second, after prepareMarshalling,
 * JAXB writes the model back with imports derived from the references' namespaces. Reading that
 * output again gives the same namespaces and counts.
 */
package de.dorlaza.jiac.common.aamm.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.ObjectFactory;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferenceType;
import de.dorlaza.jiac.common.aamm.tools.MetaModelReader;
import de.dorlaza.jiac.common.aamm.tools.ToolContext;

import java.io.File;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.xml.bind.JAXBContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SingleFileConfigurationTest {

	/**
	 * Provides a fresh folder per test, removed afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ToolContext context = new ToolContext(FrameworkType.CURRENT);

	private final MetaModelReader reader = context.createReader();

	/**
	 * Builds a reference by namespace and local id only, without the alias form.
	 */
	private static ReferenceType reference(String namespace, String id) {
		ReferenceType ref = new ReferenceType();
		ref.setNamespace(namespace);
		ref.setLocalIdentifier(id);
		return ref;
	}

	@Test
	public void resolvesElementsByLocalId() throws Exception {
		SingleFileConfiguration config = (SingleFileConfiguration) reader.read(getClass().getClassLoader(), "test.base");
		assertSame(config.getAgents().get(0), config.resolve(reference("test.base", "parentAgent")));
		assertSame(config.getAgentElements().get(0), config.resolve(reference("test.base", "element")));
		assertSame(config.getNodes().get(0), config.resolve(reference("test.base", "node")));
		assertSame(config.getObjects().get(0), config.resolve(reference("test.base", "thing")));
		// A reference into another namespace gives null, even though test.app is reachable on the
		// class path.
		assertNull(config.resolve(reference("test.app", "agent")));
	}

	@Test
	public void writesConfigurationBack() throws Exception {
		SingleFileConfiguration config = (SingleFileConfiguration) reader.read(getClass().getClassLoader(), "test.app");
		ReferencableAgentType agent = config.getAgents().get(0);
		((ReferenceType) agent.getProperties().get(3)).setNamespace("x.core");
		agent.getParent().setNamespace("x.base");

		ObjectFactory factory = context.getObjectFactory();
		// Must run before marshalling, because it fills the import list and alias prefixes that
		// the assertions below look for.
		config.prepareMarshalling(factory);
		StringWriter out = new StringWriter();
		JAXBContext.newInstance(ObjectFactory.class).createMarshaller().marshal(factory.createConfiguration(config), out);
		String xml = out.toString();

		assertTrue(xml, xml.contains("<configuration framework=\"CURRENT\" xmlns=\"http://www.jiac.de/AAMM/1.1\">"));
		// No xsi:type appears, so the property kinds are written as distinct element names.
		assertTrue(xml, !xml.contains("xsi:type"));
		// x.core takes its last segment as alias core. The alias base stays with test.base, which
		// the node reference still uses, so x.base gets base1.
		for (String expected : new String[] { "<import namespace=\"x.core\" as=\"core\"/>", "<import namespace=\"x.base\" as=\"base1\"/>",
				"<import namespace=\"test.base\" as=\"base\"/>", "parent=\"base1:parentAgent\"", "ref=\"core:thing\"",
				"<nodeRef ref=\"base:node\"/>", "<agentElementRef ref=\"ownElement\"/>" }) {
			assertTrue(expected + " in " + xml, xml.contains(expected));
		}

		// The folder test plus the file app.aamm is where the reader looks for namespace test.app.
		File file = new File(folder.newFolder("test"), "app.aamm");
		Files.writeString(file.toPath(), xml);
		// With a null parent, this loader only sees the temporary folder, not the original
		// test.app resource.
		SingleFileConfiguration again = (SingleFileConfiguration) reader.read(new URLClassLoader(new URL[] { folder.getRoot().toURI().toURL() }, null), "test.app");
		ReferencableAgentType agentAgain = again.getAgents().get(0);
		assertEquals("x.base", agentAgain.getParent().getNamespace());
		assertEquals("x.core", ((ReferenceType) agentAgain.getProperties().get(3)).getNamespace());
		assertEquals(agent.getProperties().size(), agentAgain.getProperties().size());
		assertEquals(agent.getAgentElements().size(), agentAgain.getAgentElements().size());
		assertEquals(config.getAgentElements().get(0).getId(), again.getAgentElements().get(0).getId());
	}
}
