package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse f&uuml;r NamedComplexType complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="NamedComplexType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.jiac.de/AAMM/1.1}ComplexType">
 *       &lt;attribute name="displayName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedComplexType")
@XmlSeeAlso({ AgentElementType.class, ReferencableNodeType.class,
		ReferencableAgentElementType.class, ReferencableAgentType.class })
public abstract class NamedComplexType extends ComplexType {

	// Optional attribute, so this is null when the document does not set it.
	@XmlAttribute(name = "displayName")
	protected String displayName;

	/**
	 * Ruft den Wert der displayName-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDisplayName() {
		return this.displayName;
	}

	/**
	 * Legt den Wert der displayName-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDisplayName(String value) {
		this.displayName = value;
	}

	@Override
	public Object clone() {
		// super.clone already copies the properties and parent of ComplexType; only this class's
		// own string is added.
		final NamedComplexType result = (NamedComplexType) super.clone();
		
		result.displayName = displayName;
		
		return result;
	}

}
