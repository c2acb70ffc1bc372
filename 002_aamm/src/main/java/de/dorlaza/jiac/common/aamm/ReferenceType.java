/*
 * Represents a reference to another model element through its required ref attribute. Its local
 * identifier and namespace are not fields: they are kept as metadata entries on the model node
 * under fixed keys. JAXB is told about three subtypes: RefEntryType, RefItemType and
 * ReferencePropertyType.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceType")
@XmlSeeAlso({
    RefEntryType.class,
    RefItemType.class,
    ReferencePropertyType.class
})
public class ReferenceType extends ModelBase implements IModelBase, IReferenceType {

	@XmlAttribute(name = "ref", required = true)
	protected String ref;

	@Override
	public String getRef() {
		return this.ref;
    }

	@Override
	public void setRef(final String ref) {
    	this.ref = ref;
    }

	@Override
	public Object clone() {
		final ReferenceType clone = (ReferenceType) super.clone();
		// Only ref is copied here; everything else comes from the inherited clone.
		clone.ref = this.ref;
		return clone;
	}

	@Override
	public String getLocalIdentifier() {
		// The cast relies on this key holding a String, which is what setLocalIdentifier stores.
		return (String) getMetaData("model-reference-local-identifier");
	}

	@Override
	public void setLocalIdentifier(final String id) {
		setMetaData("model-reference-local-identifier", id);
	}

	@Override
	public String getNamespace() {
	    // Same pattern as the local identifier, under its own metadata key; the String cast holds
	    // for values stored through setNamespace.
	    return (String) getMetaData("model-reference-namespace");
	}

	@Override
	public void setNamespace(final String namespace) {
	    setMetaData("model-reference-namespace", namespace);
	}

}
