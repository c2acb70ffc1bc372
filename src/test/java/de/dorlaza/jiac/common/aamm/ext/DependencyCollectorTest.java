/*
 * Reads namespace test.model and checks that DependencyCollector gathers the set of references a
 * definition depends on. For the second agent that is three objects, an element and agent a; for
 * the first node it is agents a and b.
 */
package de.dorlaza.jiac.common.aamm.ext;

import static org.junit.Assert.assertEquals;

import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.IConfiguration;
import de.dorlaza.jiac.common.aamm.tools.ToolContext;

import java.util.Set;

import org.junit.Test;

public class DependencyCollectorTest {

	@Test
	public void collectsReferencesOfAgentAndNode() throws Exception {
		IConfiguration config = new ToolContext(FrameworkType.CURRENT).createReader().read(getClass().getClassLoader(), "test.model");
		// Set comparison, so order and repeated references do not matter.
		assertEquals(Set.of(new Reference("test.model", "o1"), new Reference("test.model", "o2"), new Reference("test.model", "o3"),
				new Reference("test.model", "e"), new Reference("test.model", "a")), DependencyCollector.getDependencies(config.getAgents().get(1)));
		assertEquals(Set.of(new Reference("test.model", "a"), new Reference("test.model", "b")),
				DependencyCollector.getDependencies(config.getNodes().get(0)));
	}
}
