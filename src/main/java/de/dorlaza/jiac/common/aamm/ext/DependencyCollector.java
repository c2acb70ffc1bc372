/*
 * Collects the references a complex type depends on. These are references given directly as
 * properties, references inside collection properties, a node's agent references, the entries of
 * an agent's element list, and the parent type. Each one is converted with Reference.createFrom
 * and placed in a HashSet. Duplicates collapse as far as Reference's equality allows.
 */
package de.dorlaza.jiac.common.aamm.ext;

import de.dorlaza.jiac.common.aamm.ICollectionType;
import de.dorlaza.jiac.common.aamm.IComplexType;
import de.dorlaza.jiac.common.aamm.IModelBase;
import de.dorlaza.jiac.common.aamm.IPropertyType;
import de.dorlaza.jiac.common.aamm.IReferenceType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferencableNodeType;
import de.dorlaza.jiac.common.aamm.ReferenceType;

import java.util.HashSet;
import java.util.Set;

public final class DependencyCollector {

	public static Set<Reference> getDependencies(final IComplexType complex) {
		final HashSet<Reference> deps = new HashSet<Reference>();

		for (final IPropertyType prop : complex.getProperties()) {
			if (prop instanceof IReferenceType) {
				deps.add(Reference.createFrom((IReferenceType) prop));
			} else if (prop instanceof ICollectionType) {
				final ICollectionType cprop = (ICollectionType) prop;
				// Iterating an ICollectionType walks its items or entries; only the ones that are
				// references count, and plain values are skipped.
				for (final IModelBase i : cprop) {
					if (i instanceof IReferenceType) {
						deps.add(Reference.createFrom((IReferenceType) i));
					}
				}
			}
		}

		// Only nodes and agents contribute extra references beyond their properties; other complex
		// types get none here.
		if (complex instanceof ReferencableNodeType) {
			insertDependencies((ReferencableNodeType) complex, deps);
		} else if (complex instanceof ReferencableAgentType) {
			insertDependencies((ReferencableAgentType) complex, deps);
		}

		// The parent counts as a dependency even if no property refers to it; a type with no
		// parent adds nothing at this step.
		if (complex.getParent() != null) {
			deps.add(Reference.createFrom(complex.getParent()));
		}

		return deps;
	}

	private static void insertDependencies(final ReferencableNodeType complex, final HashSet<Reference> deps) {
		for (final ReferenceType i : complex.getAgentRefs()) {
			deps.add(Reference.createFrom(i));
		}
	}

	private static void insertDependencies(final ReferencableAgentType complex, final HashSet<Reference> deps) {
		for (final IModelBase i : complex.getAgentElements()) {
			// The cast needs every agent element to implement IReferenceType, as ReferenceType
			// does; an element that does not fails with ClassCastException.
			deps.add(Reference.createFrom((IReferenceType) i));
		}
	}

	private DependencyCollector() {
	}

}
