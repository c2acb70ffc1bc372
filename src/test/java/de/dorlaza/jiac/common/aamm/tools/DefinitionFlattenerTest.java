/*
 * Reads test.model and flattens it: definitions written inline inside properties, list items, map
 * entries and element lists become top-level objects or elements of the same configuration. Each
 * place that held one gets a reference instead. The new ids are built from the owner's id and
 * where the definition sat. The test also checks that processConfiguration accepts the flattened
 * result.
 */
package de.dorlaza.jiac.common.aamm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.IConfiguration;
import de.dorlaza.jiac.common.aamm.ListPropertyType;
import de.dorlaza.jiac.common.aamm.MapPropertyType;
import de.dorlaza.jiac.common.aamm.RefEntryType;
import de.dorlaza.jiac.common.aamm.RefItemType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentElementType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferencableObjectType;
import de.dorlaza.jiac.common.aamm.ReferencePropertyType;
import de.dorlaza.jiac.common.aamm.ReferenceType;
import de.dorlaza.jiac.common.aamm.resolve.ConfigurationProcessor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DefinitionFlattenerTest {

	@Test
	public void replacesInlineDefinitionsByReferences() throws Exception {
		ToolContext context = new ToolContext(FrameworkType.CURRENT);
		IConfiguration config = context.createReader().read(getClass().getClassLoader(), "test.model");
		// Flattening changes config in place; the lists below are read after it.
		context.createDefinitionFlattener().flatten(config);

		List<String> ids = new ArrayList<String>();
		for (ReferencableObjectType object : config.getObjects()) {
			ids.add(object.getId());
			assertEquals(config, object.getConfiguration());
		}
		// Ids join the owner's id and the place with dots: a.helper for a property, a.things.1 for
		// list index 1, a.byKey.k for map key k. Nesting repeats the scheme, so an object inside
		// a.helper becomes a.helper.inner. The nested one is listed last.
		assertEquals(List.of("a.helper", "a.things.1", "a.byKey.k", "a.helper.inner"), ids);
		assertTrue(config.getObjects().get(0).isSingleton());
		ReferencableAgentElementType element = config.getAgentElements().get(0);
		// An inline element is named after its index in the agent's element list, here 0; the
		// display name stays as written.
		assertEquals("a.0", element.getId());
		assertEquals("inline", element.getDisplayName());

		ReferencableAgentType agent = config.getAgents().get(0);
		ReferencePropertyType helper = (ReferencePropertyType) agent.getProperties().get(0);
		assertEquals("helper", helper.getName());
		assertEquals("a.helper", helper.getRef());
		assertEquals("test.model", helper.getNamespace());
		// The new reference carries no alias, so ref and local identifier are both a.helper and
		// the namespace is the file's own.
		assertEquals("a.helper", helper.getLocalIdentifier());
		assertEquals("a.things.1", ((RefItemType) ((ListPropertyType) agent.getProperties().get(1)).getItems().get(1)).getRef());
		RefEntryType entry = (RefEntryType) ((MapPropertyType) agent.getProperties().get(2)).getEntries().get(0);
		assertEquals("k", entry.getKey());
		assertEquals("a.byKey.k", entry.getRef());
		assertEquals("a.0", ((ReferenceType) agent.getAgentElements().get(0)).getLocalIdentifier());
		assertEquals("a.helper.inner", ((ReferencePropertyType) config.getObjects().get(0).getProperties().get(0)).getRef());

		// Passes as long as no exception is thrown.
		new ConfigurationProcessor().processConfiguration(config);
	}
}
