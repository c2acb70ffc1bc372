package de.dorlaza.jiac.common.aamm;

/**
 * Base of every model element: it can be visited, cloned and carries meta-data that is not part of
 * the XML document.
 */
public interface IModelBase extends Cloneable {

	/**
	 * Visitor for a model tree, see {@link IModelBase#apply(IModelVisitor)}.
	 */
	interface IModelVisitor {
		void visitModel(IModelBase model);
	}

	/** visits this element, then its children. */
	void apply(IModelVisitor visitor);

	/** a deep copy of this element, with its own meta-data. */
	Object clone();

	/** copies all meta-data entries of the source into this element. */
	void copyMetaData(IModelBase source);

	/** the configuration file this element was read from. */
	ISingleFileConfiguration getConfiguration();

	Object getMetaData(String name);

	void setMetaData(String name, Object data);

}
