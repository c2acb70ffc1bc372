package de.dorlaza.jiac.common.aamm;

/** A simple value with its base type. */
public interface ISimpleType extends IModelBase {

	JavaBaseType getType();

	void setType(JavaBaseType value);

}
