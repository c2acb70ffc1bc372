/*
 * Turns a list of model nodes into a model node itself, so owners can clone and visit their child
 * lists through IModelBase calls. Clone is deep, cloning each element in order, and apply passes
 * the visitor to each element in order. The metadata and configuration operations do not apply to
 * a list and throw UnsupportedOperationException.
 */
package de.dorlaza.jiac.common.aamm.ext;

import de.dorlaza.jiac.common.aamm.IModelBase;
import de.dorlaza.jiac.common.aamm.ISingleFileConfiguration;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlTransient;

public final class ArrayListExtension<E extends IModelBase> extends ArrayList<E> implements IModelBase {

	@Override public void apply(final IModelVisitor visitor) {
		for (final IModelBase i : this) {
			i.apply(visitor);
		}
	}

	@Override @SuppressWarnings("unchecked") public Object clone() {
		// Builds a new list instead of using ArrayList.clone, which would share the element
		// objects; an empty list yields an empty copy.
		final ArrayListExtension<E> clone = new ArrayListExtension<E>();
		for (final IModelBase i : this) {
			clone.add((E) i.clone());
		}
		return clone;
	}

	@Override public void copyMetaData(final IModelBase source) {
		throw new UnsupportedOperationException();
	}

	@Override public ISingleFileConfiguration getConfiguration() {
		throw new UnsupportedOperationException();
	}

	/**
	 * XmlTransient keeps JAXB from binding this getter as a property of the list.
	 */
	@Override @XmlTransient public Object getMetaData(final String name) {
		throw new UnsupportedOperationException();
	}

	@Override public void setMetaData(final String name, final Object data) {
		throw new UnsupportedOperationException();
	}

}
