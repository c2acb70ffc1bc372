/*
 * Models a named list property whose items are bound to XML by JAXB and may be references, nested
 * objects or plain values. The item list is created on first access, so every accessor returns a
 * live, non-null list. Cloning, visiting and iteration all pass through that list, and merging
 * into a child type is handed to PropertyMerge.
 */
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
 * The Class ListPropertyType.
 */
@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListPropertyType", propOrder = { "items" })
public class ListPropertyType extends ModelBase implements ICollectionType, IModelBase, IPropertyType {

	/** The items. */
	@XmlElements({
			// Each element name picks the concrete item class JAXB builds when reading XML; when
			// writing, the item's class picks the element name.
			@XmlElement(name = "refItem", type = RefItemType.class),
			@XmlElement(name = "objItem", type = ObjectItemType.class),
			@XmlElement(name = "valueItem", type = ValueItemType.class) })
	protected List<IItemType> items = new ArrayListExtension<IItemType>();

	/** The name. */
	@XmlAttribute(name = "name", required = true)
	protected String name;
	
	/** The append. */
	@XmlAttribute(name = "append")
	protected Boolean append;

	/**
	 * Gets the items, creating the list if it is missing.
	 *
	 * @return the live list of items
	 */
	@SuppressWarnings("unchecked")
	public List<IItemType> getItems() {
		// Covers a list that was cloned as null or left unset, so callers can add to the result
		// directly.
		if (this.items == null) {
			this.items = new ArrayListExtension<IItemType>();
		}
		return this.items;
	}

	/* (non-Javadoc)
	 * @see de.dorlaza.jiac.common.aamm.ICollectionType#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param value the new name
	 */
	public void setName(String value) {
		this.name = value;
	}

	/* (non-Javadoc)
	 * @see de.dorlaza.jiac.common.aamm.ICollectionType#isAppend()
	 */
	@Override
	public boolean isAppend() {
		// A missing append attribute counts as false.
		if (append == null) {
			return false;
		} else {
			return append;
		}
	}

	/* (non-Javadoc)
	 * @see de.dorlaza.jiac.common.aamm.ICollectionType#setAppend(java.lang.Boolean)
	 */
	@Override
	public void setAppend(Boolean value) {
		this.append = value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object clone() {
		final ListPropertyType result = (ListPropertyType) super.clone();
		
		if (items != null) {
			// The cast requires the list to implement IModelBase; name and append hold immutable
			// values, so copying their references is enough.
			result.items = (List<IItemType>) ((IModelBase) items).clone();
		} else {
			result.items = null;
		}

		result.name = name;
		result.append = append;
		
		return result;
	}

	@Override
	public void apply(IModelVisitor visitor) {
		// The visitor reaches this node before any of its items.
		super.apply(visitor);
		if (items != null) {
			((IModelBase) items).apply(visitor);
		}
	}

	@Override
	public Iterator<IModelBase> iterator() {
		// Going through getItems means the iterator never runs on a null list.
		final List list = this.getItems();
		return (Iterator<IModelBase>) list.iterator();
	}

	@Override
	public void mergeIntoChildProperties(final IComplexType child) {
		PropertyMerge.mergePropertyIntoChild(this, child);
	}

}
