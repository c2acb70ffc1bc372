/*
 * Adds a required key attribute to a simple value so that it can stand as a map entry, beside the
 * base type that ISimpleType exposes. clone copies the key after super.clone copies the rest.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A simple value as a map entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValueEntryType")
public class ValueEntryType extends SimpleType implements IEntryType, ISimpleType {

	@XmlAttribute(name = "key", required = true)
	protected String key;

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String value) {
		this.key = value;
	}

	@Override
	public Object clone() {
		final ValueEntryType result = (ValueEntryType) super.clone();
		result.key = key;
		return result;
	}

}
