/*
 * Merges a parent type's property into a child complex type during inheritance. Normally the
 * child's own property of the same name wins. The exception is a child collection property flagged
 * as append, which receives the parent's items or entries in front and then loses the flag. A
 * property the child lacks is added as a clone, so the child gets its own property objects instead
 * of the parent's.
 */
package de.dorlaza.jiac.common.aamm;

import java.util.List;

final class PropertyMerge {

	static void mergePropertyIntoChild(final ListPropertyType prop, final IComplexType complex) {
		// The parent's property must already be resolved, with append cleared, so parents have to
		// be merged before their children.
		assert prop.append == null;

		final ListPropertyType found = findProperty(prop.getClass(), complex, prop.getName());
		if (found != null) {
			if (found.isAppend()) {
				// Example: parent items [a, b] merged into child append items [c] give [a', b',
				// c], where a' and b' are clones. Clearing append afterwards keeps a second merge
				// from adding them again.
				found.getItems().addAll(0, (List<IItemType>) ((IModelBase) prop.getItems()).clone());
				found.setAppend(null);
			}
		} else {
			complex.getProperties().add((ListPropertyType) prop.clone());
		}
	}

	static void mergePropertyIntoChild(final MapPropertyType prop, final IComplexType complex) {
		assert prop.append == null;

		final MapPropertyType found = findProperty(prop.getClass(), complex, prop.getName());
		if (found != null) {
			if (found.isAppend()) {
				// Entries are matched by key, and a parent entry whose key the child already has
				// is skipped, so the child's value wins. Because each insert goes to index 0,
				// parent order is reversed: parent [k1, k2] into child [k3] gives [k2', k1', k3].
				for (final IEntryType itemFromParent : prop.getEntries()) {
					boolean exists = false;
					for (final IEntryType i : found.getEntries()) {
						if (i.getKey().equals(itemFromParent.getKey())) {
							exists = true;
							break;
						}
					}
					if (!exists) {
						found.getEntries().add(0, (IEntryType) itemFromParent.clone());
					}
				}
				found.setAppend(null);
			}
		} else {
			complex.getProperties().add((MapPropertyType) prop.clone());
		}
	}

	static void mergePropertyIntoChild(final IPropertyType prop, final IComplexType complex) {
		assert !(prop instanceof ICollectionType);

		// Non-collection properties are never combined: if the child has a property of that name,
		// the parent's one is ignored.
		final IPropertyType found = findProperty(prop.getClass(), complex, prop.getName());
		if (found == null) {
			complex.getProperties().add((IPropertyType) prop.clone());
		}
	}

	/**
	 * Linear search by name that returns the first match, or null if there is none. If a
	 * same-named property has another class, the assertion fails when assertions are on; otherwise
	 * Class.cast throws ClassCastException.
	 */
	private static <P extends IPropertyType> P findProperty(final Class<P> clazz, final IComplexType complexType, final String name) {
		for (final IPropertyType prop : complexType.getProperties()) {
			if (prop.getName().equals(name)) {
				assert clazz.isInstance(prop);
				return clazz.cast(prop);
			}
		}

		return null;
	}

}
