/*
 * Models a referencable object definition: a complex type with a required id and an optional
 * singleton flag, both stored as XML attributes. It has no child list, so clone only copies these
 * two attributes on top of the inherited state.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencableObjectType")
public class ReferencableObjectType extends ComplexType implements IReferencableComplexType {

	@XmlAttribute(name = "id", required = true)
    protected String id;

    @XmlAttribute(name = "singleton")
    protected Boolean singleton;

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(final String value) {
        this.id = value;
    }

    /**
     * A missing attribute (null) reads as false, so only an explicit true marks a singleton.
     * Keeping the Boolean null leaves an unset flag out of the XML.
     */
    public boolean isSingleton() {
        if (singleton == null) {
            return false;
        } else {
            return singleton;
        }
    }

    public void setSingleton(final Boolean value) {
        this.singleton = value;
    }

    @Override
	public Object clone() {
		final ReferencableObjectType clone = (ReferencableObjectType) super.clone();
		clone.id = this.id;
		clone.singleton = this.singleton;
		return clone;
	}

}
