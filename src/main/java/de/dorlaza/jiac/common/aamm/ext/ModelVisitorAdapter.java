/*
 * Base visitor that sorts each visited model node by kind and calls a matching protected hook.
 * Every hook is empty, so subclasses override only the ones they need. visitModel tests kinds in a
 * fixed order: configuration, import, application, referencable complex type, collection property,
 * reference. Anything else is treated as a simple value. Referencable types are split further into
 * agent, agent element, node or object, and collection properties into list or map.
 */
package de.dorlaza.jiac.common.aamm.ext;

import de.dorlaza.jiac.common.aamm.ApplicationType;
import de.dorlaza.jiac.common.aamm.ICollectionType;
import de.dorlaza.jiac.common.aamm.IModelBase;
import de.dorlaza.jiac.common.aamm.IReferencableComplexType;
import de.dorlaza.jiac.common.aamm.IReferenceType;
import de.dorlaza.jiac.common.aamm.ISimpleType;
import de.dorlaza.jiac.common.aamm.ImportType;
import de.dorlaza.jiac.common.aamm.ListPropertyType;
import de.dorlaza.jiac.common.aamm.MapPropertyType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentElementType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferencableNodeType;
import de.dorlaza.jiac.common.aamm.ReferencableObjectType;

public class ModelVisitorAdapter implements IModelBase.IModelVisitor {

	/**
	 * The first matching test wins, so a node implementing several of these interfaces reaches
	 * only one hook. The last branch casts without checking, so a node that matches none of the
	 * earlier kinds and is not an ISimpleType throws ClassCastException.
	 */
	@Override public void visitModel(final IModelBase model) {
		if (model instanceof SingleFileConfiguration) {
			visitSingleFileConfiguration((SingleFileConfiguration) model);
		} else if (model instanceof ImportType) {
			visitImport((ImportType) model);
		} else if (model instanceof ApplicationType) {
			visitApplication((ApplicationType) model);
		} else if (model instanceof IReferencableComplexType) {
			visitReferencableComplexType((IReferencableComplexType) model);
		} else if (model instanceof ICollectionType) {
			visitCollectionProperty((ICollectionType) model);
		} else if (model instanceof IReferenceType) {
			visitReference((IReferenceType) model);
		} else {
			visitSimple((ISimpleType) model);
		}
	}

	protected void visitImport(final ImportType imp) {
	}

	protected void visitSingleFileConfiguration(final SingleFileConfiguration config) {
	}

	protected void visitApplication(final ApplicationType app) {
	}

	protected void visitReferencableComplexType(final IReferencableComplexType complex) {
		// Agent is tested first, then agent element, then node. Whatever remains is cast to
		// ReferencableObjectType, so any other referencable type fails that cast.
		if (complex instanceof ReferencableAgentType) {
			visitReferencableAgent((ReferencableAgentType) complex);
		} else if (complex instanceof ReferencableAgentElementType) {
			visitReferencableAgentElement((ReferencableAgentElementType) complex);
		} else if (complex instanceof ReferencableNodeType) {
			visitReferencableNode((ReferencableNodeType) complex);
		} else {
			visitReferencableObject((ReferencableObjectType) complex);
		}
	}

	/**
	 * This adapter never descends into children itself. Traversal comes from the nodes' apply
	 * methods; for example, ReferencableAgentType.apply passes the visitor on to its element list.
	 */
	protected void visitReferencableAgent(final ReferencableAgentType complex) {
	}

	protected void visitReferencableAgentElement(final ReferencableAgentElementType complex) {
	}

	protected void visitReferencableNode(final ReferencableNodeType complex) {
	}

	protected void visitReferencableObject(final ReferencableObjectType complex) {
	}

	protected void visitCollectionProperty(final ICollectionType collection) {
		// Any collection that is not a ListPropertyType is treated as a MapPropertyType and cast
		// without a check.
		if (collection instanceof ListPropertyType) {
			visitListProperty((ListPropertyType) collection);
		} else {
			visitMapProperty((MapPropertyType) collection);
		}
	}

	protected void visitListProperty(final ListPropertyType list) {
	}

	protected void visitMapProperty(final MapPropertyType map) {
	}

	protected void visitReference(final IReferenceType reference) {
	}

	/**
	 * The fallback for every node not matched above, such as simple properties, value items and
	 * value entries.
	 */
	protected void visitSimple(final ISimpleType simple) {
	}

}
