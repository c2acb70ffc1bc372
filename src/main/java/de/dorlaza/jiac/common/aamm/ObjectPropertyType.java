/*
 * Gives an inline object the required name attribute it needs as a property of a definition. clone
 * sets the name on the copy after super.clone, and merging into a child's properties is handed to
 * PropertyMerge.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An object defined inline as a property.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectPropertyType")
public class ObjectPropertyType extends ObjectType implements IPropertyType {

	@XmlAttribute(name = "name", required = true)
	protected String name;

	@Override
	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	@Override
	public Object clone() {
		final ObjectPropertyType result = (ObjectPropertyType) super.clone();
		result.name = name;
		return result;
	}

	@Override
	public void mergeIntoChildProperties(IComplexType complex) {
		// Passes this property itself, so the merge works on the inline object together with its
		// name.
		PropertyMerge.mergePropertyIntoChild(this, complex);
	}

}
