package de.dorlaza.jiac.common.aamm;

/** A definition that can be referenced by its id. */
public interface IReferencableComplexType extends IComplexType {

	String getId();

}
