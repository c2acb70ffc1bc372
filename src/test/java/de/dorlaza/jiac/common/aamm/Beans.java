/*
 * Fixtures for the checker, resolver and reader tests: a class loader over two resource folders, a
 * parameter object naming four base classes, and bean classes built on those bases. Agent's four
 * setters give a checked definition an int, a list, a map and a reference property to match.
 * AbstractAgent and NoConstructorAgent let the checker's class rules fail on purpose.
 */
package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.tools.ICheckerParams;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;

/** The classes that the test configurations name, and the checker's base classes. */
public class Beans {

	/** finds the namespace test.multi, one file in each of two folders. */
	public static final ClassLoader MULTI_FILE_LOADER = new URLClassLoader(
			new URL[] { Beans.class.getResource("/multi1/"), Beans.class.getResource("/multi2/") }, null);

	/**
	 * Tells the checker which class each kind of definition must extend: agents BaseAgent, nodes
	 * BaseNode, agent elements BaseElement and objects BaseObject.
	 */
	public static final ICheckerParams PARAMS = new ICheckerParams() {
		public String getAgentClassName() {
			return BaseAgent.class.getName();
		}

		public String getNodeClassName() {
			return BaseNode.class.getName();
		}

		public String getAgentElementClassName() {
			return BaseElement.class.getName();
		}

		public String getObjectClassName() {
			return BaseObject.class.getName();
		}
	};

	public static class BaseNode {
	}

	public static class BaseAgent {
	}

	public static class BaseElement {
	}

	public static class BaseObject {
	}

	public static class Node extends BaseNode {
	}

	public static class Element extends BaseElement {
	}

	public static class Thing extends BaseObject {
	}

	public static class OtherThing extends BaseObject {
	}

	/**
	 * The setters' parameter types are what the checker matches property kinds against, for
	 * example setCount(int) for a simple int value.
	 */
	public static class Agent extends BaseAgent {
		public void setCount(int count) {
		}

		public void setNames(List<String> names) {
		}

		public void setLimits(Map<String, Integer> limits) {
		}

		public void setHelper(Thing helper) {
		}
	}

	/**
	 * Extends the right base, but cannot be instantiated.
	 */
	public abstract static class AbstractAgent extends BaseAgent {
	}

	/**
	 * Declaring only this constructor removes the implicit no-argument one.
	 */
	public static class NoConstructorAgent extends BaseAgent {
		public NoConstructorAgent(int count) {
		}
	}
}
