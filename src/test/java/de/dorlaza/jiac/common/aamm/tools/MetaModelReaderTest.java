/*
 * Checks how MetaModelReader finds and parses .aamm files by namespace through a class loader. One
 * file gives a SingleFileConfiguration with its URL and with references split into namespace and
 * local id. Several files give a MultiFileConfiguration. A missing namespace, a file for another
 * framework and an undeclared alias fail with MetaModelException, and a package without an
 * ObjectFactory is refused when the context is built.
 */
package de.dorlaza.jiac.common.aamm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.dorlaza.jiac.common.aamm.Beans;
import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.IConfiguration;
import de.dorlaza.jiac.common.aamm.ReferenceType;
import de.dorlaza.jiac.common.aamm.ext.MultiFileConfiguration;
import de.dorlaza.jiac.common.aamm.ext.SingleFileConfiguration;


import org.junit.Test;

public class MetaModelReaderTest {

	private final MetaModelReader reader = new ToolContext(FrameworkType.CURRENT).createReader();

	@Test
	public void readsOneFileAndSeveralFiles() throws Exception {
		SingleFileConfiguration config = (SingleFileConfiguration) reader.read(getClass().getClassLoader(), "test.base");
		assertEquals("test.base", config.getNamespace());
		// The dots of the namespace become folders, so test.base is read from /test/base.aamm.
		assertEquals(getClass().getResource("/test/base.aamm"), config.getFileUrl());
		ReferenceType agentRef = config.getNodes().get(0).getAgentRefs().get(0);
		// The written form keeps the alias app:, and the reader resolves it through the file's
		// import to namespace test.app.
		assertEquals("app:agent", agentRef.getRef());
		assertEquals("test.app", agentRef.getNamespace());
		assertEquals("agent", agentRef.getLocalIdentifier());
		// Each reference points back to the configuration it was read from.
		assertEquals(config, agentRef.getConfiguration());

		IConfiguration both = reader.read(Beans.MULTI_FILE_LOADER, "test.multi");
		assertTrue(both instanceof MultiFileConfiguration);
		assertEquals(3, both.getNodes().size());
	}

	@Test
	public void refusesMissingForeignAndBrokenFiles() {
		// Each row pairs a namespace with a fragment of the expected message.
		for (String[] c : new String[][] { { "test.none", "no configuration found for namespace 'test.none'" },
				{ "test.legacy", "legacy.aamm is written for framework LEGACY, not for CURRENT" },
				{ "test.alias", "unknown alias: 'nope'" } }) {
			try {
				reader.read(getClass().getClassLoader(), c[0]);
				fail(c[0]);
			} catch (MetaModelException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
			}
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesPackageWithoutObjectFactory() {
		// java.lang has no ObjectFactory, so the constructor refuses it with
		// IllegalArgumentException.
		new ToolContext("java.lang", FrameworkType.CURRENT);
	}
}
