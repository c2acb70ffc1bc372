package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.ext.ArrayListExtension;

import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for MapPropertyType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MapPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.jiac.de/AAMM/1.1}ModelBase">
 *       &lt;sequence>
 *         &lt;group ref="{http://www.jiac.de/AAMM/1.1}EntryGroup" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="append" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapPropertyType", propOrder = {
    "entries"
})
public class MapPropertyType
    extends ModelBase
	implements ICollectionType, IModelBase, IPropertyType
{

    // Each child element name maps to one entry class. Entries of all three kinds stay in one list
    // in document order.
    @XmlElements({
        @XmlElement(name = "objEntry", type = ObjectEntryType.class),
        @XmlElement(name = "valueEntry", type = ValueEntryType.class),
        @XmlElement(name = "refEntry", type = RefEntryType.class)
    })
    protected List<IEntryType> entries = new ArrayListExtension<IEntryType>();
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Kept as Boolean, so an absent attribute stays null; isAppend() reads null as false.
    @XmlAttribute(name = "append")
    protected Boolean append;

    /**
     * Gets the value of the entries property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entries property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntries().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjectEntryType }
     * {@link ValueEntryType }
     * {@link RefEntryType }
     *
     */
    public List<IEntryType> getEntries() {
        if (entries == null) {
            entries = new ArrayListExtension<IEntryType>();
        }
        return this.entries;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String}
     *
     */
    @Override
	public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String}
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     *
     * @see de.dorlaza.jiac.common.aamm.ICollectionType#isAppend()
     */
    @Override
	public boolean isAppend() {
        // An absent append attribute counts as false.
        if (append == null) {
            return false;
        } else {
            return append;
        }
    }

    /**
     * Sets the value of the append property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean}
     *
     */
    @Override
	public void setAppend(Boolean value) {
        this.append = value;
    }

	@Override
	public Object clone() {
		// The entry list is cloned rather than shared. It must implement IModelBase, as the
		// ArrayListExtension created here does, or the cast fails.
		final MapPropertyType result = (MapPropertyType) super.clone();
		if (entries != null) {
			result.entries = (List<IEntryType>) ((IModelBase) entries).clone();
		} else {
			result.entries = null;
		}
		result.name = name;
		result.append = append;
		return result;
	}

	@Override
	public void apply(IModelVisitor visitor) {
		// Base state is visited before the entries.
		super.apply(visitor);
		if (entries != null) {
			((IModelBase) entries).apply(visitor);
		}
	}

	// An Iterator<IEntryType> cannot be cast directly to Iterator<IModelBase>, so the cast passes
	// through the wildcard type. The iterator walks the live list, which getEntries() creates if
	// null.
	@Override
	public Iterator<IModelBase> iterator() {
		return (Iterator<IModelBase>) (Iterator<? extends IModelBase>) this
				.getEntries().iterator();
	}

	// Merging is delegated to PropertyMerge with this property as the source.
	@Override
	public void mergeIntoChildProperties(IComplexType child) {
		PropertyMerge.mergePropertyIntoChild(this, child);
	}

}
