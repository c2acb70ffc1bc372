/*
 * Reads namespace test.app and checks two things on its first agent. A clone is independent of the
 * original down to properties, list items, parent reference and metadata. Apply walks the model in
 * a fixed order and calls the visitor for each agent, collection property, reference and simple
 * value.
 */
package de.dorlaza.jiac.common.aamm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.dorlaza.jiac.common.aamm.ext.ModelVisitorAdapter;
import de.dorlaza.jiac.common.aamm.tools.ToolContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ModelBaseTest {

	/**
	 * Each call reads the configuration again, so the two tests never share model objects.
	 */
	private ReferencableAgentType readAgent() throws Exception {
		return new ToolContext(FrameworkType.CURRENT).createReader().read(getClass().getClassLoader(), "test.app").getAgents().get(0);
	}

	@Test
	public void cloneIsDeepAndKeepsMetaData() throws Exception {
		ReferencableAgentType agent = readAgent();
		ReferencableAgentType copy = (ReferencableAgentType) agent.clone();

		assertEquals("test.base", copy.getParent().getNamespace());
		assertEquals("parentAgent", copy.getParent().getLocalIdentifier());
		assertEquals(agent.getConfiguration(), copy.getConfiguration());

		// After removing index 0 from the copy, its index 0 holds the clone of the original's
		// index 1, the list property. That is why the original is checked at index 1 below.
		copy.getProperties().remove(0);
		((ListPropertyType) copy.getProperties().get(0)).getItems().clear();
		copy.getParent().setNamespace("other");
		copy.setMetaData("mark", Boolean.TRUE);

		// The original still has four properties and its list still has one item, so the clone
		// copied nested lists rather than sharing them.
		assertEquals(4, agent.getProperties().size());
		assertEquals(1, ((ListPropertyType) agent.getProperties().get(1)).getItems().size());
		assertEquals("test.base", agent.getParent().getNamespace());
		assertNull(agent.getMetaData("mark"));
	}

	@Test
	public void applyVisitsInDocumentOrder() throws Exception {
		final List<String> visited = new ArrayList<String>();
		readAgent().apply(new ModelVisitorAdapter() {
			@Override
			protected void visitReferencableAgent(ReferencableAgentType complex) {
				visited.add(complex.getId());
			}

			@Override
			protected void visitListProperty(ListPropertyType list) {
				visited.add(list.getName());
			}

			@Override
			protected void visitMapProperty(MapPropertyType map) {
				visited.add(map.getName());
			}

			@Override
			protected void visitReference(IReferenceType reference) {
				visited.add(reference.getRef());
			}

			@Override
			protected void visitSimple(ISimpleType simple) {
				visited.add(((SimpleType) simple).getValue());
			}
		});
		// Expected order: the agent id, then its properties in file order (count "3", list names
		// with item c1, map limits with values 20 and 3), then the parent reference and then the
		// element reference. The second "3" is the value of a map entry, not the count.
		assertEquals(List.of("agent", "3", "names", "c1", "limits", "20", "3", "base:thing", "base:parentAgent", "ownElement"), visited);
	}
}
