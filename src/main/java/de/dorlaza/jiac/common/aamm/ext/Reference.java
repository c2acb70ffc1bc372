package de.dorlaza.jiac.common.aamm.ext;

import de.dorlaza.jiac.common.aamm.IReferencableComplexType;
import de.dorlaza.jiac.common.aamm.IReferenceType;

/**
 * immutable object for encapsulation of a namespace and an id.
 */
public class Reference {

	/** the namespace identifier separator. */
	public static final char NAMESPACE_ID_SEPARATOR = '#';

	/** the meta-data key, used to save the reference object in a reference-type. */
	private static final String REFERENCE_KEY = "#reference#";

	/**
	 * parse the string for a Reference. Not implemented yet, always returns
	 * <code>null</code>.
	 *
	 * @param representation
	 *            the string to parse
	 * @return always <code>null</code>
	 */
	public static Reference parseReference(final String representation) {
		return null;
	}

	/**
	 * print this reference as String. Not implemented yet, always returns
	 * <code>null</code>.
	 *
	 * @param ref
	 *            the reference of instance to print
	 * @return always <code>null</code>
	 */
	public static String printReference(final Reference ref) {
		return null;
	}

	/**
	 * factory method for the creation of a reference.
	 *
	 * @param bean
	 *            the bean to create a reference for
	 * @return the reference, containing the namespace of the bean's configuration
	 *         and the beans id.
	 */
	public static Reference createFor(final IReferencableComplexType bean) {
		final String namespace = bean.getConfiguration().getNamespace();
		assert namespace != null;
		return new Reference(namespace, bean.getId());
	}

	/**
	 * create a reference to the specified bean. This method checks for any existing
	 * reference objects and reuses them, if present.
	 *
	 * @param refType
	 *            the type to create a reference for
	 * @return the (possibly reused) reference for this bean
	 */
	public static Reference createFrom(final IReferenceType refType) {
		// The reference is cached in the reference type's meta-data, so repeated calls return the
		// same instance. Later namespace or identifier changes on refType are not reflected.
		Reference result = (Reference) refType.getMetaData(REFERENCE_KEY);
		if (result == null) {
			final String namespace = refType.getNamespace();
			assert namespace != null;
			// This explicit check still fails when assertions are disabled.
			if (namespace == null) {
				System.err.println(refType.getLocalIdentifier());
				throw new IllegalArgumentException("the namespace for the reference cannot be determined");
			}
			result = new Reference(namespace, refType.getLocalIdentifier());
			refType.setMetaData(REFERENCE_KEY, result);
		}
		return result;
	}

	/**
	 * creates the full qualified identifier for an id, using the specified
	 * namespace. If the id already contains a single '#', it is returned
	 * unchanged.
	 *
	 * @param id
	 *            the id of the entity
	 * @param namespace
	 *            the namespace this entity is part of
	 * @return the full qualified id, separated by {@link #NAMESPACE_ID_SEPARATOR}.
	 */
	public static String createFullQualifiedId(final String id, final String namespace) {
		// For example, "x" in "ns" gives "ns#x", "a#b" is returned as is, and "a#b#c" is rejected.
		final int i = id.indexOf(NAMESPACE_ID_SEPARATOR);
		if (i >= 0) {
			if (id.lastIndexOf(NAMESPACE_ID_SEPARATOR) != i) {
				throw new IllegalArgumentException("the specified id '" + id + "' is not valid");
			}
		} else {
			return namespace + NAMESPACE_ID_SEPARATOR + id;
		}
		return id;
	}

	/** the referenced namespace. */
	public final String namespace;

	/** the referenced id. */
	public final String id;

	/**
	 * create a new reference. The reference is based on its namespace and an id
	 * within this namespace.
	 *
	 * @param namespace
	 *            the namespace
	 * @param id
	 *            the id
	 */
	public Reference(final String namespace, final String id) {
		// Nulls are rejected here so that equals() and hashCode() need no null handling.
		if (namespace == null || id == null) {
			throw new IllegalArgumentException("namespace = '" + namespace + "'; id = '" + id + "'");
		}
		this.namespace = namespace;
		this.id = id;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof Reference == false) {
			return false;
		}
		final Reference ref = (Reference) obj;
		return this.namespace.equals(ref.namespace) && this.id.equals(ref.id);
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		// This is consistent with equals(): equal namespace and id give an equal hash.
		return this.namespace.hashCode() ^ this.id.hashCode();
	}

	/**
	 * returns the full qualified id, using a {@link #NAMESPACE_ID_SEPARATOR}
	 * between namespace and id
	 *
	 * @return the full qualified id
	 */
	public String toFullQualifiedId() {
		return this.namespace + NAMESPACE_ID_SEPARATOR + this.id;
	}

	/**
	 * return this reference as java identifier. Namespace separators ('.',
	 * {@link #NAMESPACE_ID_SEPARATOR}) will be replaced by an underscore.
	 *
	 * @return a java identifier
	 */
	public String toJavaIdentifier() {
		// For example, "de.x#a" becomes "de_x_a".
		return toFullQualifiedId().replace('.', '_').replace('#', '_');
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return toFullQualifiedId();
	}
}
