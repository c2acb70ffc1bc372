package de.dorlaza.jiac.common.aamm.example;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for an agent framework: its base classes for nodes, agents, agent elements and objects,
 * and a few beans built on them, so that the example configuration has classes to be checked
 * against. Nothing here runs an agent.
 */
public class Framework {

	/** stand-in for the framework's node class. */
	public static class Node {
		public void setName(String name) {
		}
	}

	/** stand-in for the framework's agent class. */
	public static class Agent {
		public void setExecutionInterval(int interval) {
		}
	}

	/** stand-in for the framework's agent element class. */
	public static class AgentElement {
	}

	/** stand-in for the framework's class of plain objects. */
	public static class Bean {
	}

	/** an example agent with a list and a map of settings and a clock. */
	public static class PingAgent extends Agent {
		public void setTargets(List<String> targets) {
		}

		public void setTimeouts(Map<String, Long> timeouts) {
		}

		public void setClock(Clock clock) {
		}
	}

	/** an example agent element. */
	public static class PingBehaviour extends AgentElement {
		public void setRetries(int retries) {
		}
	}

	/** an example object. */
	public static class Clock extends Bean {
		public void setZone(String zone) {
		}
	}
}
