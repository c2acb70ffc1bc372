package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse f&uuml;r SimpleType complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="SimpleType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.jiac.de/AAMM/1.1}ModelBase">
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="{http://www.jiac.de/AAMM/1.1}JavaBaseType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleType")
@XmlSeeAlso({ ValueEntryType.class, ValueItemType.class,
		SimplePropertyType.class })
public abstract class SimpleType extends ModelBase implements IModelBase {

	// The value is kept as text whatever its type. The schema requires it, but the setter accepts
	// null.
	@XmlAttribute(name = "value", required = true)
	protected String value;
	// Optional, so getType returns null when the document gives no type.
	@XmlAttribute(name = "type")
	protected JavaBaseType type;

	/**
	 * Ruft den Wert der value-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Legt den Wert der value-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(final String value) {
		this.value = value;
	}

	/**
	 * Ruft den Wert der type-Eigenschaft ab.
	 * 
	 * @return possible object is {@link JavaBaseType }
	 * 
	 */
	public JavaBaseType getType() {
		return this.type;
	}

	/**
	 * Legt den Wert der type-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link JavaBaseType }
	 * 
	 */
	public void setType(final JavaBaseType value) {
		this.type = value;
	}

	@Override
	public Object clone() {
		// Both fields are copied by reference onto the shallow base copy; a String cannot change
		// after copying.
		final SimpleType result = (SimpleType) super.clone();
		
		result.value = value;
		result.type = type;
		
		return result;
	}

}
