package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse f&uuml;r ReferenceType complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="ReferenceType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.jiac.de/AAMM/1.1}ModelBase">
 *       &lt;attribute name="ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceType")
@XmlSeeAlso({ ReferencePropertyType.class, RefItemType.class,
		RefEntryType.class })
public class ReferenceType extends ModelBase implements IModelBase, IReferenceType {

	// The schema requires this attribute, but setRef accepts null, so a built instance can still
	// lack a ref.
	@XmlAttribute(name = "ref", required = true)
	protected String ref;

	/**
	 * Ruft den Wert der ref-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getRef() {
		return this.ref;
	}

	/**
	 * Legt den Wert der ref-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setRef(String value) {
		this.ref = value;
	}

	@Override
	public Object clone() {
		// Only ref is copied here. The local identifier and namespace are kept in metadata, not in
		// fields of this class.
		final ReferenceType result = (ReferenceType) super.clone();
		
		result.ref = ref;
		
		return result;
	}

	/* (non-Javadoc)
	 * @see de.dorlaza.jiac.common.aamm.IReferenceType#getLocalIdentifier()
	 */
	@Override
	public String getLocalIdentifier() {
		// Stored as metadata under a fixed key, not as a field of this class. The setter must use
		// the same key string, and a non-String value under that key throws ClassCastException
		// here.
		return (String) this.getMetaData("model-reference-local-identifier");
	}

	/* (non-Javadoc)
	 * @see de.dorlaza.jiac.common.aamm.IReferenceType#setLocalIdentifier(java.lang.String)
	 */
	@Override
	public void setLocalIdentifier(final String identifier) {
		this.setMetaData("model-reference-local-identifier", identifier);
	}

	/* (non-Javadoc)
	 * @see de.dorlaza.jiac.common.aamm.IReferenceType#getNamespace()
	 */
	@Override
	public String getNamespace() {
		// Same arrangement as the local identifier, under its own key. The getter and setter keys
		// must match exactly.
		return (String) this.getMetaData("model-reference-namespace");
	}

	/* (non-Javadoc)
	 * @see de.dorlaza.jiac.common.aamm.IReferenceType#setNamespace(java.lang.String)
	 */
	@Override
	public void setNamespace(final String namespace) {
		this.setMetaData("model-reference-namespace", namespace);
	}

}
