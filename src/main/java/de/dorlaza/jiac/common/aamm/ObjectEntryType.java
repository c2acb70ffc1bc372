/*
 * Adds a required key attribute to an inline object so that it can stand as a map entry. clone
 * lets super.clone copy the object's own state and then sets the key on the copy.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An object defined inline as a map entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectEntryType")
public class ObjectEntryType extends ObjectType implements IEntryType {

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
		final ObjectEntryType result = (ObjectEntryType) super.clone();
		result.key = key;
		return result;
	}

}
