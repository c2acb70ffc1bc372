/*
 * Reads namespace test.multi from two folders into a MultiFileConfiguration. Its node list spans
 * the files in file order. A node added to that list goes into the file named in its
 * model-parent-reference metadata. A file is refused when it brings an application, a different
 * namespace or a different framework.
 */
package de.dorlaza.jiac.common.aamm.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.dorlaza.jiac.common.aamm.ApplicationType;
import de.dorlaza.jiac.common.aamm.Beans;
import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.ISingleFileConfiguration;
import de.dorlaza.jiac.common.aamm.ReferencableNodeType;
import de.dorlaza.jiac.common.aamm.tools.ToolContext;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class MultiFileConfigurationTest {

	/**
	 * The reader returns the multi-file type here because the namespace is found in both folders
	 * of MULTI_FILE_LOADER.
	 */
	private MultiFileConfiguration read() throws Exception {
		return (MultiFileConfiguration) new ToolContext(FrameworkType.CURRENT).createReader().read(Beans.MULTI_FILE_LOADER, "test.multi");
	}

	/**
	 * The URL only records a location; nothing is read from it.
	 */
	private static SingleFileConfiguration file(String namespace, FrameworkType framework) throws Exception {
		SingleFileConfiguration config = new SingleFileConfiguration();
		config.setConfigurationData(namespace, new URL("file:/other.aamm"));
		config.setFramework(framework);
		return config;
	}

	@Test
	public void listsSpanAllFiles() throws Exception {
		MultiFileConfiguration config = read();
		Iterator<ISingleFileConfiguration> files = config.iterator();
		ISingleFileConfiguration first = files.next();
		ISingleFileConfiguration second = files.next();

		List<ReferencableNodeType> nodes = config.getNodes();
		// Two nodes come from the first file and one from the second, so the combined list is n1,
		// n2, n3.
		assertEquals(3, nodes.size());
		assertEquals("n2", nodes.get(1).getId());
		assertEquals("n3", nodes.get(2).getId());
		List<String> ids = new ArrayList<String>();
		for (ReferencableNodeType node : nodes) {
			ids.add(node.getId());
		}
		assertEquals(List.of("n1", "n2", "n3"), ids);
		assertEquals("n1", config.getApplication().getNodeRefs().get(0).getRef());

		// an item goes into its own file
		ReferencableNodeType added = new ReferencableNodeType();
		added.setId("n4");
		// This metadata picks the file that receives the new node.
		added.setMetaData("model-parent-reference", first);
		nodes.add(added);
		// The first file now holds n1, n2 and n4, so n4 appears at index 2 of the combined list,
		// before n3 from the second file.
		assertEquals(3, first.getNodes().size());
		assertEquals(1, second.getNodes().size());
		assertEquals("n4", nodes.get(2).getId());
		assertEquals(4, nodes.size());
	}

	@Test
	public void refusesFilesThatDoNotFit() throws Exception {
		MultiFileConfiguration config = read();
		SingleFileConfiguration withApplication = file("test.multi", FrameworkType.CURRENT);
		withApplication.setApplication(new ApplicationType());
		// A second application in the namespace, a different namespace and the LEGACY framework
		// are each refused with IllegalArgumentException.
		for (SingleFileConfiguration other : new SingleFileConfiguration[] { withApplication, file("test.other", FrameworkType.CURRENT),
				file("test.multi", FrameworkType.LEGACY) }) {
			try {
				config.addSingleFileConfiguration(other);
				fail();
			} catch (IllegalArgumentException e) {
				// refused
			}
		}
		// A matching but empty file is accepted and adds no nodes.
		config.addSingleFileConfiguration(file("test.multi", FrameworkType.CURRENT));
		assertEquals(3, config.getNodes().size());
	}
}
