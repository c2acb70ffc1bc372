package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse f&uuml;r ObjectType complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="ObjectType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.jiac.de/AAMM/1.1}ComplexType">
 *       &lt;attribute name="singleton" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectType")
@XmlSeeAlso({ ObjectPropertyType.class, ObjectEntryType.class,
		ObjectItemType.class })
public abstract class ObjectType extends ComplexType {

	// Optional attribute, so this stays null when absent. The getter maps that null to false.
	@XmlAttribute(name = "singleton")
	protected Boolean singleton;

	/**
	 * Ruft den Wert der singleton-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isSingleton() {
		// A missing singleton attribute counts as false, so this never returns null.
		if (singleton == null) {
			return false;
		} else {
			return singleton;
		}
	}

	/**
	 * Legt den Wert der singleton-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setSingleton(Boolean value) {
		this.singleton = value;
	}

	@Override
	public Object clone() {
		// Boolean is immutable, so the copy shares the same value, including null.
		final ObjectType result = (ObjectType) super.clone();
		
		result.singleton = singleton;
		
		return result;
	}

}
