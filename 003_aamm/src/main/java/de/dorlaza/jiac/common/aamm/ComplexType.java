package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.ext.ArrayListExtension;
import de.dorlaza.jiac.common.aamm.ext.ReferenceTypeAdapter;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for ComplexType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ComplexType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.jiac.de/AAMM/1.1}ModelBase">
 *       &lt;sequence>
 *         &lt;element name="map" type="{http://www.jiac.de/AAMM/1.1}MapPropertyType"/>
 *         &lt;element name="simple" type="{http://www.jiac.de/AAMM/1.1}SimplePropertyType"/>
 *         &lt;element name="list" type="{http://www.jiac.de/AAMM/1.1}ListPropertyType"/>
 *         &lt;element name="object" type="{http://www.jiac.de/AAMM/1.1}ObjectPropertyType"/>
 *         &lt;element name="objectRef" type="{http://www.jiac.de/AAMM/1.1}ReferencePropertyType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="parent" type="{http://www.jiac.de/AAMM/1.1}ReferenceType" />
 *       &lt;attribute name="class" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComplexType", propOrder = {
    "properties"
})
@XmlSeeAlso({
    // Lists the concrete subclasses so JAXB binds them whenever this abstract type is used.
    ReferencableObjectType.class,
    NamedComplexType.class,
    ObjectType.class
})
public abstract class ComplexType
    extends ModelBase
    implements IComplexType, IModelBase
{

    // Each child element name maps to one property class, and all of them go into a single list in
    // document order. On output, the element name is chosen by the runtime class of each entry.
    @XmlElements({
        @XmlElement(name = "map", type = MapPropertyType.class),
        @XmlElement(name = "simple", type = SimplePropertyType.class),
        @XmlElement(name = "list", type = ListPropertyType.class),
        @XmlElement(name = "object", type = ObjectPropertyType.class),
        @XmlElement(name = "objectRef", type = ReferencePropertyType.class)
    })
    protected List<IPropertyType> properties = new ArrayListExtension<IPropertyType>();
    @XmlAttribute(name = "parent")
    @XmlJavaTypeAdapter(ReferenceTypeAdapter.class)
    protected ReferenceType parent;
    @XmlAttribute(name = "class")
    protected String clazz;

    /**
     * @see de.dorlaza.jiac.common.aamm.IComplexType#getProperties()
     */
    @Override
	public List<IPropertyType> getProperties() {
        // The getter never returns null, although clone() can copy a null list as null.
        if (properties == null) {
            properties = new ArrayListExtension<IPropertyType>();
        }
        return this.properties;
    }

    /**
     * Gets the value of the parent property.
     *
     * @return
     *     possible object is
     *     {@link ReferenceType}
     *
     */
    @Override
	public ReferenceType getParent() {
        return parent;
    }

    /**
     * Sets the value of the parent property.
     *
     * @param value
     *     allowed object is
     *     {@link ReferenceType}
     *
     */
    @Override
	public void setParent(ReferenceType value) {
        this.parent = value;
    }

    /**
     *
     * @see de.dorlaza.jiac.common.aamm.IComplexType#getClazz()
     */
    @Override
	public String getClazz() {
        return clazz;
    }

    /**
     * Sets the value of the clazz property.
     *
     * @param value
     *     allowed object is
     *     {@link String}
     *
     */
    @Override
	public void setClazz(String value) {
        this.clazz = value;
    }

	@Override
	public Object clone() {
		// super.clone() copies fields shallowly. The list and the parent are replaced below so the
		// copy shares neither with this object. The list must implement IModelBase, as
		// ArrayListExtension here does, or the cast throws ClassCastException.
		final ComplexType result = (ComplexType) super.clone();
		if (properties != null) {
			result.properties = (List<IPropertyType>) ((IModelBase) properties)
					.clone();
		} else {
			result.properties = null;
		}
		if (parent != null) {
			result.parent = (ReferenceType) parent.clone();
		} else {
			result.parent = null;
		}
		// A String is immutable, so sharing the reference needs no copy.
		result.clazz = clazz;
		return result;
	}

	@Override
	public void apply(IModelVisitor visitor) {
		// Visit order is base state first, then the properties, then the parent reference.
		super.apply(visitor);
		if (properties != null) {
			((IModelBase) properties).apply(visitor);
		}
		if (parent != null)
			parent.apply(visitor);
	}

}
