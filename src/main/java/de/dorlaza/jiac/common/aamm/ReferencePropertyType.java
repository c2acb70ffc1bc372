/*
 * Gives a reference a required XML name attribute so it can sit in a complex type's property list.
 * Cloning copies the name onto the superclass clone, and merging into a child adds such a clone
 * only when no child property has that name.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference that also carries a property name, so it can stand in a complex type's property
 * list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencePropertyType")
public class ReferencePropertyType extends ReferenceType implements IPropertyType, IReferenceType {

	@XmlAttribute(name = "name", required = true)
	protected String name;

	@Override
	public String getName() {
		return this.name;
	}

	public void setName(final String value) {
		this.name = value;
	}

    @Override
	public Object clone() {
		final ReferencePropertyType clone = (ReferencePropertyType) super.clone();
		clone.name = this.name;
		return clone;
	}

	@Override
	public void mergeIntoChildProperties(final IComplexType complex) {
		// Binds statically to the IPropertyType overload, so a same-named child property is kept
		// unchanged.
		PropertyMerge.mergePropertyIntoChild(this, complex);
	}

}
