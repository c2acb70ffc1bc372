package de.dorlaza.jiac.common.aamm;

/** A named property of a definition. */
public interface IPropertyType extends IModelBase {

	String getName();

	/** merges this property of a parent into the properties of the child. */
	void mergeIntoChildProperties(IComplexType complex);

}
