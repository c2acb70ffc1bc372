/*
 * Adds a required id attribute to an agent element so that it can be declared at the top level of
 * a file and referenced from agents. clone copies the id after super.clone has copied the
 * inherited state, meta-data included.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An agent element that agents reference by its id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencableAgentElementType")
public class ReferencableAgentElementType extends NamedComplexType implements IReferencableComplexType {

	@XmlAttribute(name = "id", required = true)
	protected String id;

	@Override
	public String getId() {
		return this.id;
	}

	public void setId(String value) {
		this.id = value;
	}

	@Override
	public Object clone() {
		final ReferencableAgentElementType result = (ReferencableAgentElementType) super.clone();
		result.id = id;
		return result;
	}

}
