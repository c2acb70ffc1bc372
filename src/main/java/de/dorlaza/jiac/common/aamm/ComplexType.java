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
 * <p>
 * Java-Klasse f&uuml;r ComplexType complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="ComplexType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.jiac.de/AAMM/1.1}ModelBase">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="object" type="{http://www.jiac.de/AAMM/1.1}ObjectPropertyType"/>
 *         &lt;element name="map" type="{http://www.jiac.de/AAMM/1.1}MapPropertyType"/>
 *         &lt;element name="objectRef" type="{http://www.jiac.de/AAMM/1.1}ReferencePropertyType"/>
 *         &lt;element name="simple" type="{http://www.jiac.de/AAMM/1.1}SimplePropertyType"/>
 *         &lt;element name="list" type="{http://www.jiac.de/AAMM/1.1}ListPropertyType"/>
 *       &lt;/choice>
 *       &lt;attribute name="parent" type="{http://www.jiac.de/AAMM/1.1}ReferenceType" />
 *       &lt;attribute name="class" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComplexType", propOrder = { "properties" })
@XmlSeeAlso({ NamedComplexType.class, ReferencableObjectType.class,
		ObjectType.class })
public abstract class ComplexType extends ModelBase implements IComplexType, IModelBase {

	// The element name decides which concrete property class is created on unmarshalling, and all
	// five kinds share this one list, so their mixed order from the document is kept.
	@XmlElements({
			@XmlElement(name = "object", type = ObjectPropertyType.class),
			@XmlElement(name = "map", type = MapPropertyType.class),
			@XmlElement(name = "objectRef", type = ReferencePropertyType.class),
			@XmlElement(name = "simple", type = SimplePropertyType.class),
			@XmlElement(name = "list", type = ListPropertyType.class) })
	protected List<IPropertyType> properties = new ArrayListExtension<IPropertyType>();
	@XmlAttribute(name = "parent")
	@XmlJavaTypeAdapter(ReferenceTypeAdapter.class)
	protected ReferenceType parent;
	@XmlAttribute(name = "class")
	protected String clazz;

	/**
	 * Gets the value of the properties property.
	 * 
	 * <p>
	 * This accessor method returns a reference to a <strong>live</strong> list,
	 * not a snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the properties property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getProperties().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ObjectPropertyType } {@link MapPropertyType }
	 * {@link ReferencePropertyType } {@link SimplePropertyType }
	 * {@link ListPropertyType }
	 * 
	 * 
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<IPropertyType> getProperties() {
		// The field can be null, since clone copies a null list as null, so an empty list is
		// created here instead of handing callers null.
		if (this.properties == null) {
			this.properties = new ArrayListExtension<IPropertyType>();
		}
		return this.properties;
	}

	/**
	 * Ruft den Wert der parent-Eigenschaft ab.
	 * 
	 * @return possible object is {@link ReferenceType }
	 * 
	 */
	@Override
	public ReferenceType getParent() {
		return this.parent;
	}

	/**
	 * Legt den Wert der parent-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link ReferenceType }
	 * 
	 */
	@Override
	public void setParent(ReferenceType value) {
		this.parent = value;
	}

	/**
	 * Ruft den Wert der clazz-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getClazz() {
		return this.clazz;
	}

	/**
	 * Legt den Wert der clazz-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setClazz(String value) {
		this.clazz = value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object clone() {
		// The base copy is shallow, so the mutable fields are replaced below to keep the copy from
		// sharing the properties list or the parent reference with this object.
		final ComplexType result = (ComplexType) super.clone();
		
		if (properties != null) {
			// The list is cloned through IModelBase, so it must be an IModelBase list such as
			// ArrayListExtension; a plain java.util.List here throws ClassCastException.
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

		// Strings are immutable, so sharing clazz is enough.
		result.clazz = clazz;
		
		return result;
	}

	@Override
	public void apply(IModelVisitor visitor) {
		// Visits the base first, then the properties, then parent. clazz is not visited, and a
		// null properties list or parent is skipped.
		super.apply(visitor);
		if (properties != null) {
			((IModelBase) properties).apply(visitor);
		}
		if (parent != null) {
			parent.apply(visitor);
		}
	}

}
