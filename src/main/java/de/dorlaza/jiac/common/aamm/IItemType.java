package de.dorlaza.jiac.common.aamm;

/** An item of a list property. */
public interface IItemType extends IModelBase {

}
