/*
 * Drives CheckerToolContext's resolver, which starts at a namespace and follows references into
 * other namespaces. It gathers every reachable definition into the merged configuration's cache,
 * keyed by Reference. It records which nodes and agents are in use, and it fails with
 * ResolutionException on an id that is not found or that occurs more than once.
 */
package de.dorlaza.jiac.common.aamm.resolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.dorlaza.jiac.common.aamm.Beans;
import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.ext.Reference;
import de.dorlaza.jiac.common.aamm.tools.CheckerToolContext;

import java.util.Set;

import org.junit.Test;

public class ResolverTest {

	private static MergedConfiguration resolve(ClassLoader loader, String namespace) throws Exception {
		// A new context per call, so each test resolves against the given loader from scratch.
		return new CheckerToolContext(FrameworkType.CURRENT, loader, Beans.PARAMS).createResolver().resolveAndMerge(namespace);
	}

	@Test
	public void resolvesAndMergesAcrossNamespaces() throws Exception {
		MergedConfiguration merged = resolve(getClass().getClassLoader(), "test.app");
		Reference node = new Reference("test.base", "node");
		Reference agent = new Reference("test.app", "agent");
		// The application's node and agent are the only ones used.
		assertEquals(Set.of(node), Set.of(merged.nodesToUse));
		assertEquals(Set.of(agent), Set.of(merged.agentsToUse));
		// Six keys: beside the used node and agent, the cache holds the parent agent, the
		// inherited element, the referenced object and the agent's own element.
		assertEquals(Set.of(node, agent, new Reference("test.base", "parentAgent"), new Reference("test.base", "element"),
				new Reference("test.base", "thing"), new Reference("test.app", "ownElement")), merged.cache.keySet());
		assertEquals("node", merged.getNode(node).getId());
		assertEquals("agent", merged.getAgent(agent).getId());

		// without an application every node of the file is used
		assertEquals(Set.of(node), Set.of(resolve(getClass().getClassLoader(), "test.base").nodesToUse));
	}

	@Test
	public void refusesMissingAndAmbiguousIds() throws Exception {
		try {
			resolve(getClass().getClassLoader(), "test.missing");
			fail();
		} catch (ResolutionException e) {
			// The message names the missing reference as namespace#id.
			assertTrue(e.getMessage(), e.getMessage().contains("test.missing#ghost"));
		}
		try {
			// Reading this namespace works, but resolving fails, because both folders' files
			// define the id 'same'.
			resolve(Beans.MULTI_FILE_LOADER, "test.multi");
			fail();
		} catch (ResolutionException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("id 'same' is ambigous"));
		}
	}
}
