package de.dorlaza.jiac.common.aamm;

/** A list or map property; iterates its items or entries. */
public interface ICollectionType extends IPropertyType, Iterable<IModelBase> {

	boolean isAppend();

	void setAppend(Boolean value);

}
