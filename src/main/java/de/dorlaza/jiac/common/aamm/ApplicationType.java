/*
 * Keeps an application's node references in a list bound to repeated nodeRef elements. The getter
 * recreates the list when the field is null. clone gives the copy its own list through the list's
 * IModelBase clone, and apply visits the application itself before its references.
 */
package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.ext.ArrayListExtension;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The application of a configuration: the nodes it runs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationType", propOrder = { "nodeRefs" })
public class ApplicationType extends ModelBase {

	@XmlElement(name = "nodeRef")
	protected List<ReferenceType> nodeRefs = new ArrayListExtension<ReferenceType>();

	public List<ReferenceType> getNodeRefs() {
		if (nodeRefs == null) {
			nodeRefs = new ArrayListExtension<ReferenceType>();
		}
		return this.nodeRefs;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object clone() {
		final ApplicationType result = (ApplicationType) super.clone();
		// The cast needs the list to be an ArrayListExtension or another IModelBase; a null list
		// stays null in the copy.
		result.nodeRefs = nodeRefs == null ? null : (List<ReferenceType>) ((IModelBase) nodeRefs).clone();
		return result;
	}

	@Override
	public void apply(IModelVisitor visitor) {
		super.apply(visitor);
		if (nodeRefs != null) {
			((IModelBase) nodeRefs).apply(visitor);
		}
	}

}
