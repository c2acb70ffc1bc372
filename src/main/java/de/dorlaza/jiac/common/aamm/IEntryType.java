package de.dorlaza.jiac.common.aamm;

/** An entry of a map property. */
public interface IEntryType extends IModelBase {

	String getKey();

}
