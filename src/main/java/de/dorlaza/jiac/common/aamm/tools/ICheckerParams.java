/*
 * Read-only accessors that return four class names as strings: agent, node, agent element and
 * object.
 */
package de.dorlaza.jiac.common.aamm.tools;

public interface ICheckerParams {
    public String getAgentClassName();
    public String getNodeClassName();
    public String getAgentElementClassName();
    public String getObjectClassName();
}
