package de.dorlaza.jiac.common.aamm;

import java.util.List;

/** A definition with a class, a parent and properties. */
public interface IComplexType extends IModelBase {

	List<IPropertyType> getProperties();

	ReferenceType getParent();

	void setParent(ReferenceType value);

	String getClazz();

	void setClazz(String value);

}
