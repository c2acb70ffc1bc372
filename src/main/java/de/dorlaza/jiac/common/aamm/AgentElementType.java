package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An agent element written inline in an agent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentElementType")
public class AgentElementType extends NamedComplexType {

}
