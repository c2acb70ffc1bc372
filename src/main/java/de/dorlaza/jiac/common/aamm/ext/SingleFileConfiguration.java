package de.dorlaza.jiac.common.aamm.ext;

import de.dorlaza.jiac.common.aamm.ComplexType;
import de.dorlaza.jiac.common.aamm.ConfigurationType;
import de.dorlaza.jiac.common.aamm.IModelBase;
import de.dorlaza.jiac.common.aamm.IReferenceType;
import de.dorlaza.jiac.common.aamm.ISingleFileConfiguration;
import de.dorlaza.jiac.common.aamm.ImportType;
import de.dorlaza.jiac.common.aamm.ObjectFactory;
import de.dorlaza.jiac.common.aamm.ReferencableAgentElementType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferencableNodeType;
import de.dorlaza.jiac.common.aamm.ReferencableObjectType;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A single configuration file. This class extends the originally generated
 * {@link ConfigurationType} by some functionality, that simplifies processing.
 */
public final class SingleFileConfiguration extends ConfigurationType implements ISingleFileConfiguration {

	/** {@inheritDoc} */
	public final ComplexType resolve(final IReferenceType ref) {
		// References into another namespace are not resolved by this configuration and yield null.
		if (!getNamespace().equals(ref.getNamespace())) {
			return null;
		}
		final String localId = ref.getLocalIdentifier();

		// The search order is agents, agent elements, nodes, then objects; if an id repeats across
		// these kinds, the first match wins.
		for (final ReferencableAgentType node : getAgents()) {
			if (localId.equals(node.getId())) {
				return node;
			}
		}
		for (final ReferencableAgentElementType node : getAgentElements()) {
			if (localId.equals(node.getId())) {
				return node;
			}
		}
		for (final ReferencableNodeType node : getNodes()) {
			if (localId.equals(node.getId())) {
				return node;
			}
		}
		for (final ReferencableObjectType node : getObjects()) {
			if (localId.equals(node.getId())) {
				return node;
			}
		}
		return null;
	}

	/**
	 * internal method for initialising the configuration with its creation/loading
	 * meta-data.
	 *
	 * @param namespace
	 *            the namespace, this configuration is part of
	 * @param source
	 *            the configuration file, this object was loaded from
	 * @see #getFileUrl()
	 * @see #getNamespace()
	 */
	public void setConfigurationData(final String namespace, final URL source) {
		// These keys must match the ones read by getNamespace() and getFileUrl().
		setMetaData("model-part-namespace", namespace);
		setMetaData("model-source-file", source);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Resolves namespace and local identifier of all reference types, using the
	 * imports for aliased references, and sets this configuration as parent
	 * reference of all model elements.
	 *
	 * @see #setConfigurationData(String, URL)
	 * @see #getNamespaceForAlias(String)
	 */
	public void prepareProcessing(final ObjectFactory factory) {
		apply(new IModelBase.IModelVisitor() {
			public void visitModel(final IModelBase model) {
				if (model instanceof IReferenceType) {
					final IReferenceType ref = (IReferenceType) model;
					final String ref_id = ref.getRef();
					// The reference is split at the first ':'. For example, "core:a1" gives the
					// namespace imported as "core" and the local id "a1". An unknown alias throws.
					// A ':' at position 0 does not count as an alias separator.
					final int ns_idx = ref_id.indexOf(':');
					if (ns_idx > 0) {
						final String alias = ref_id.substring(0, ns_idx);
						final String namespace = getNamespaceForAlias(alias);
						ref.setNamespace(namespace);
						ref.setLocalIdentifier(ref_id.substring(ns_idx + 1));
					} else {
						ref.setNamespace(getNamespace());
						ref.setLocalIdentifier(ref_id);
					}
				}
				// Every visited element gets this configuration as parent, not only reference
				// types.
				model.setMetaData("model-parent-reference", SingleFileConfiguration.this);
			}
		});
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Before the marshalling step can be proceeded, the namespace imports must be
	 * updated according to the reference types ({@link IReferenceType#getNamespace()},
	 * {@link IReferenceType#getLocalIdentifier()}).
	 *
	 * @see #getNamespace()
	 */
	public void prepareMarshalling(final ObjectFactory factory) {
		// collect all needed imports
		final HashMap<String, String> aliases = new HashMap<String, String>();
		// fetch currently defined imports
		for (final ImportType it : getImports()) {
			// The map goes from namespace to alias. All existing imports are kept, including
			// unused ones.
			aliases.put(it.getNamespace(), it.getAs());
		}

		// check if any alias is missing
		apply(new IModelBase.IModelVisitor() {
			public void visitModel(final IModelBase model) {
				if (!(model instanceof IReferenceType)) {
					return;
				}
				final IReferenceType ref = (IReferenceType) model;
				final String ns = ref.getNamespace();
				final String id = ref.getLocalIdentifier();
				// References into this configuration's own namespace are written without an alias
				// prefix.
				if (getNamespace().equals(ns)) {
					ref.setRef(id);
				} else {
					String a = aliases.get(ns);
					if (a == null) {
						// create a new alias
						final int idx = ns.lastIndexOf('.');
						// The new alias is the last dotted segment of the namespace. For example,
						// "de.x.core" gives "core", then "core1", "core2" if that alias is already
						// taken.
						a = idx > 0 ? ns.substring(idx + 1) : ns;
						final String base = a;
						int idx2 = 1;
						while (aliases.containsValue(a)) {
							a = base + idx2++;
						}
						aliases.put(ns, a);
					}
					ref.setRef(a + ':' + id);
				}
			}
		});

		// and update import types
		getImports().clear();
		for (final Map.Entry<String, String> entry : aliases.entrySet()) {
			final ImportType item = factory.createImportType();
			item.setNamespace(entry.getKey());
			item.setAs(entry.getValue());
			getImports().add(item);
		}
	}

	/** {@inheritDoc} */
	public URL getFileUrl() {
		// setConfigurationData must have been called first.
		final URL result = (URL) getMetaData("model-source-file");
		if (result == null) {
			throw new IllegalStateException("config not initialised");
		}
		return result;
	}

	/** {@inheritDoc} */
	public String getNamespace() {
		final String result = (String) getMetaData("model-part-namespace");
		if (result == null) {
			throw new IllegalStateException("config not initialised");
		}
		return result;
	}

	/** {@inheritDoc} */
	public ISingleFileConfiguration getConfiguration() {
		return this;
	}

	/**
	 * this method may be used to resolve the namespace for a (short) alias,
	 * referencing a namespace.
	 *
	 * @param alias
	 *            the alias to resolve
	 * @return the namespace for the alias
	 * @throws IllegalArgumentException
	 *             if the alias is (yet) not registered with an import
	 * @see ImportType
	 * @see #getImports()
	 */
	protected String getNamespaceForAlias(final String alias) {
		for (final ImportType it : getImports()) {
			// The first import with this alias and a non-null namespace wins.
			if (it.getAs().equals(alias) && it.getNamespace() != null) {
				return it.getNamespace();
			}
		}
		throw new IllegalArgumentException("unknown alias: '" + alias + "'");
	}
}
