/*
 * Runs the resolver and then the checker's flattenAndCheck on merged configurations. For test.app
 * the result must have no errors and the agent must carry its parent's settings merged in. Parent
 * list items come first, map keys are overridden by the child, and the simple property gains
 * setter metadata. For test.errors the report text must name each broken definition kind.
 */
package de.dorlaza.jiac.common.aamm.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.dorlaza.jiac.common.aamm.Beans;
import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.IEntryType;
import de.dorlaza.jiac.common.aamm.IPropertyType;
import de.dorlaza.jiac.common.aamm.JavaBaseType;
import de.dorlaza.jiac.common.aamm.ListPropertyType;
import de.dorlaza.jiac.common.aamm.MapPropertyType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferenceType;
import de.dorlaza.jiac.common.aamm.SimplePropertyType;
import de.dorlaza.jiac.common.aamm.ValueEntryType;
import de.dorlaza.jiac.common.aamm.ValueItemType;
import de.dorlaza.jiac.common.aamm.ext.Reference;
import de.dorlaza.jiac.common.aamm.resolve.MergedConfiguration;
import de.dorlaza.jiac.common.aamm.tools.CheckerToolContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DefinitionCheckerTest {

	/**
	 * Beans.PARAMS decides which base class each definition's class must extend; the test class
	 * loader finds the .aamm resources and the bean classes.
	 */
	private final CheckerToolContext context = new CheckerToolContext(FrameworkType.CURRENT, getClass().getClassLoader(), Beans.PARAMS);

	/**
	 * Flattening and checking change the merged configuration in place, so the assertions below
	 * read the same object afterwards.
	 */
	private DefinitionChecker.CheckerResult check(MergedConfiguration merged) throws Exception {
		return context.createChecker().flattenAndCheck(merged);
	}

	/**
	 * Linear search by name; returns null when the agent has no such property.
	 */
	private static IPropertyType property(ReferencableAgentType agent, String name) {
		for (IPropertyType p : agent.getProperties()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	@Test
	public void checksAndMergesParentIntoChild() throws Exception {
		MergedConfiguration merged = context.createResolver().resolveAndMerge("test.app");
		DefinitionChecker.CheckerResult result = check(merged);
		assertFalse(result.toString(), result.hasErrors());

		ReferencableAgentType agent = merged.getAgent(new Reference("test.app", "agent"));
		// Merging removes the parent link, and the parent's class and display name are copied onto
		// the child.
		assertNull(agent.getParent());
		assertEquals(Beans.Agent.class.getName(), agent.getClazz());
		assertEquals("parent", agent.getDisplayName());

		List<String> names = new ArrayList<String>();
		for (Object item : ((ListPropertyType) property(agent, "names")).getItems()) {
			names.add(((ValueItemType) item).getValue());
		}
		// The parent's items p1 and p2 come before the child's own c1.
		assertEquals(List.of("p1", "p2", "c1"), names);

		Map<String, String> limits = new HashMap<String, String>();
		for (IEntryType entry : ((MapPropertyType) property(agent, "limits")).getEntries()) {
			limits.put(entry.getKey(), ((ValueEntryType) entry).getValue());
		}
		// The parent defines a=1. The child's b=20 replaces the parent's value for b, and c=3 is
		// added, giving three keys.
		assertEquals(Map.of("a", "1", "b", "20", "c", "3"), limits);

		SimplePropertyType count = (SimplePropertyType) property(agent, "count");
		assertEquals("3", count.getValue());
		assertEquals(JavaBaseType.INT, count.getType());
		// The checker stores the setter's parameter class and the Method itself as metadata on the
		// property, under these keys.
		assertEquals(int.class, count.getMetaData("classtype"));
		assertEquals(Beans.Agent.class.getMethod("setCount", int.class), count.getMetaData("setterMethodKey"));

		// The inherited element from the parent comes before the agent's own element.
		assertEquals(List.of("element", "ownElement"), List.of(((ReferenceType) agent.getAgentElements().get(0)).getLocalIdentifier(),
				((ReferenceType) agent.getAgentElements().get(1)).getLocalIdentifier()));
	}

	@Test
	public void reportsInvalidDefinitions() throws Exception {
		String errors = check(context.createResolver().resolveAndMerge("test.errors")).toString();
		// The report is plain text, so each expected problem is matched as a substring. There is
		// one per check: missing class attribute, unknown class, wrong base class, abstract class,
		// no default constructor, unknown property, reference type mismatch, invalid parent and
		// cyclic parent chain.
		for (String expected : new String[] { "agent 'test.errors#noClass' does not define class", "could not find class 'x.Missing'",
				"class of 'test.errors#wrongBase' is invalid for type agent", "class of 'test.errors#abstract' is abstract",
				"class of 'test.errors#noConstructor' has no default constructor", "property x not available",
				"reference property 'helper' type issue", "parent of agent 'test.errors#badParent' is invalid",
				"cyclic reference for agent 'test.errors#cycle" }) {
			assertTrue(expected + " in " + errors, errors.contains(expected));
		}
	}
}
