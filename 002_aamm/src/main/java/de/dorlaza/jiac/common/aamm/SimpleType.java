/*
 * Abstract base for model nodes that carry a single value as text, together with an optional Java
 * base type telling how to read it. Both are XML attributes, and only the value is required. Value
 * items, value entries and simple properties extend it.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleType")
@XmlSeeAlso({
    ValueItemType.class,
    SimplePropertyType.class,
    ValueEntryType.class
})
public abstract class SimpleType extends ModelBase implements IModelBase {

	@XmlAttribute(name = "value", required = true)
    protected String value;
	@XmlAttribute(name = "type")
    protected JavaBaseType type;

	public String getValue() {
        return this.value;
    }

	public void setValue(final String value) {
		this.value = value;
    }

	public JavaBaseType getType() {
        return type;
    }

	public void setType(final JavaBaseType value) {
		this.type = value;
    }

    @Override
	public Object clone() {
		final SimpleType clone = (SimpleType) super.clone();
		// Copying the String reference is enough because strings are immutable.
		clone.value = this.value;
		clone.type = this.type;
		return clone;
	}

}
