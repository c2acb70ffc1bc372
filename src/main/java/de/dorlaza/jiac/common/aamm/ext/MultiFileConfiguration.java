package de.dorlaza.jiac.common.aamm.ext;

import de.dorlaza.jiac.common.aamm.ApplicationType;
import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.IModelBase;
import de.dorlaza.jiac.common.aamm.IMultiFileConfiguration;
import de.dorlaza.jiac.common.aamm.ISingleFileConfiguration;
import de.dorlaza.jiac.common.aamm.ReferencableAgentElementType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferencableNodeType;
import de.dorlaza.jiac.common.aamm.ReferencableObjectType;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A virtual configuration, consisting of multiple configuration files with the
 * same namespace. This configuration file will delegate all operations to the
 * aggregated configuration files.
 *
 * @see ISingleFileConfiguration
 * @see #addSingleFileConfiguration(ISingleFileConfiguration)
 */
public final class MultiFileConfiguration implements IMultiFileConfiguration {

	/** the list of backing single file configurations. */
	protected final ArrayListExtension<ISingleFileConfiguration> singleFileConfigurations;

	/**
	 * creates an multi-file configuration from a list of single file configurations
	 * (which must have the same namespace and framework).
	 *
	 * @param singleConfigurations
	 *            the (not empty) list of single file configurations
	 * @throws IllegalArgumentException
	 *             is the list is empty, or of the single file configurations have
	 *             different namespaces
	 */
	public MultiFileConfiguration(final List<ISingleFileConfiguration> singleConfigurations)
			throws IllegalArgumentException {
		// At least one configuration is required, because getNamespace() and getFramework() always
		// read element 0.
		if (singleConfigurations.size() <= 0) {
			throw new IllegalArgumentException("at least one configuration must be present");
		}
		this.singleFileConfigurations = new ArrayListExtension<ISingleFileConfiguration>();
		for (final ISingleFileConfiguration singleConfiguration : singleConfigurations) {
			addSingleFileConfiguration(singleConfiguration);
		}
	}

	/** {@inheritDoc} */
	public void apply(final IModelBase.IModelVisitor visitor) {
		this.singleFileConfigurations.apply(visitor);
	}

	/** {@inheritDoc} */
	public List<ReferencableAgentElementType> getAgentElements() {
		// Each call returns a new live view over the backing configurations, so later changes to
		// their lists show through it.
		return new AbstractDelegatingList<ReferencableAgentElementType>() {
			@Override
			protected List<ReferencableAgentElementType> getTargetList(final ISingleFileConfiguration config) {
				return config.getAgentElements();
			}
		};
	}

	/** {@inheritDoc} */
	public List<ReferencableAgentType> getAgents() {
		return new AbstractDelegatingList<ReferencableAgentType>() {
			@Override
			protected List<ReferencableAgentType> getTargetList(final ISingleFileConfiguration config) {
				return config.getAgents();
			}
		};
	}

	/** {@inheritDoc} */
	public ApplicationType getApplication() {
		// The first non-null application wins; addSingleFileConfiguration rejects a second one, so
		// there is at most one.
		for (final ISingleFileConfiguration singleConfiguration : this.singleFileConfigurations) {
			if (singleConfiguration.getApplication() != null) {
				return singleConfiguration.getApplication();
			}
		}
		return null;
	}

	/** {@inheritDoc} */
	public Iterator<ISingleFileConfiguration> iterator() {
		// The unmodifiable wrapper keeps callers from removing backing configurations through this
		// iterator.
		return Collections.unmodifiableList(this.singleFileConfigurations).iterator();
	}

	/** {@inheritDoc} */
	public FrameworkType getFramework() {
		return this.singleFileConfigurations.get(0).getFramework();
	}

	/** {@inheritDoc} */
	public void addSingleFileConfiguration(final ISingleFileConfiguration singleConfiguration)
			throws IllegalArgumentException {
		// The first configuration is accepted unchecked and fixes the namespace and framework that
		// every later one must match.
		if (this.singleFileConfigurations.size() <= 0) {
			// no need for any checks here
			this.singleFileConfigurations.add(singleConfiguration);
			return;
		}

		// check for applications
		final ApplicationType currentApplication = getApplication();
		// Only one configuration in the set may define an application.
		if (currentApplication != null && singleConfiguration.getApplication() != null) {
			final StringBuilder sb = new StringBuilder();
			sb.append("ambigous application definitions in: \n");
			sb.append(" * ").append(currentApplication.getConfiguration().getFileUrl()).append('\n');
			sb.append(" * ").append(singleConfiguration.getFileUrl()).append('\n');
			throw new IllegalArgumentException(sb.toString());
		}

		// check for namespace
		final String currentNS = getNamespace();
		// The namespace is compared against the first configuration's namespace.
		if (!currentNS.equals(singleConfiguration.getNamespace())) {
			throw new IllegalArgumentException(
					"namespace mismatch: " + currentNS + " vs " + singleConfiguration.getNamespace());
		}

		// check for framework type
		final FrameworkType currentFramework = getFramework();
		// Framework types are compared by identity, as enum constants.
		if (currentFramework != singleConfiguration.getFramework()) {
			throw new IllegalArgumentException("framework mismatch: " + currentFramework.name() + " vs "
					+ singleConfiguration.getFramework().name());
		}

		// add to list
		this.singleFileConfigurations.add(singleConfiguration);
	}

	/** {@inheritDoc} */
	public String getNamespace() {
		return this.singleFileConfigurations.get(0).getNamespace();
	}

	/** {@inheritDoc} */
	public List<ReferencableNodeType> getNodes() {
		return new AbstractDelegatingList<ReferencableNodeType>() {
			@Override
			protected List<ReferencableNodeType> getTargetList(final ISingleFileConfiguration config) {
				return config.getNodes();
			}
		};
	}

	/** {@inheritDoc} */
	public List<ReferencableObjectType> getObjects() {
		return new AbstractDelegatingList<ReferencableObjectType>() {
			@Override
			protected List<ReferencableObjectType> getTargetList(final ISingleFileConfiguration config) {
				return config.getObjects();
			}
		};
	}

	/**
	 * implementation of a list that delegates every call to a specific list of the
	 * aggregated configuration files.
	 */
	private abstract class AbstractDelegatingList<E extends IModelBase> extends AbstractCollection<E> implements List<E> {
		/** default constructor. */
		protected AbstractDelegatingList() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		public final boolean add(final E item) {
			if (item == null) {
				throw new IllegalArgumentException("null element");
			}
			// The item is added to the list of its own owning configuration, not to the end of the
			// combined view. An item already in that list is ignored and false is returned.
			final ISingleFileConfiguration config = getValidConfiguration(item);
			final List<E> target = getTargetList(config);
			if (!target.contains(item)) {
				return target.add(item);
			}
			return false;
		}

		/**
		 * return the target list that belongs to this configuration.
		 *
		 * @param config
		 *            a single file configuration
		 * @return the list of items for the specified configuration
		 */
		protected abstract List<E> getTargetList(final ISingleFileConfiguration config);

		/** {@inheritDoc} */
		@Override
		public final Iterator<E> iterator() {
			return new Iterator<E>() {
				int index = 0;
				Iterator<E> old, current;

				/** {@inheritDoc} */
				public boolean hasNext() {
					// Empty lists are skipped, and each backing configuration is visited once, in
					// order.
					while (this.current == null || !this.current.hasNext()) {
						if (this.index >= MultiFileConfiguration.this.singleFileConfigurations.size()) {
							this.current = null;
							return false;
						}
						final ISingleFileConfiguration config = MultiFileConfiguration.this.singleFileConfigurations
								.get(this.index++);
						this.current = getTargetList(config).iterator();
					}
					return true;
				}

				/** {@inheritDoc} */
				public E next() {
					// Clearing old first means a failed next() leaves remove() illegal.
					this.old = null;
					if (!hasNext()) {
						throw new NoSuchElementException();
					}
					final E result = this.current.next();
					// A later hasNext() may already have switched current to the next
					// configuration, so remove() must go to the iterator that returned the
					// element.
					this.old = this.current;
					return result;
				}

				/** {@inheritDoc} */
				public void remove() {
					if (this.old == null) {
						throw new IllegalStateException();
					}
					this.old.remove();
					this.old = null;
				}
			};
		}

		/** {@inheritDoc} */
		@Override
		public final int size() {
			int result = 0;
			// The size is recomputed on every call as the sum of all backing list sizes.
			for (final ISingleFileConfiguration singleConfig : MultiFileConfiguration.this.singleFileConfigurations) {
				result += getTargetList(singleConfig).size();
			}
			return result;
		}

		/** {@inheritDoc} */
		@Override
		public final E get(final int index) {
			// Sizes are subtracted until idx turns negative. For sizes 2 and 3 with index 3, idx
			// goes 1 then -2, and the result is target.get(3 - 2), which is element 1 of the
			// second list.
			int i = 0, idx = index;
			List<E> target = null;
			for (i = 0, idx = index; i < MultiFileConfiguration.this.singleFileConfigurations.size(); ++i) {
				if (idx < 0) {
					break;
				}
				final ISingleFileConfiguration config = MultiFileConfiguration.this.singleFileConfigurations.get(i);
				target = getTargetList(config);
				idx -= target.size();
			}
			// A null target means there are no backing configurations. A non-negative idx means
			// the index reaches past the total size.
			if (target == null || idx >= 0) {
				throw new IndexOutOfBoundsException("invalid index");
			}
			return target.get(target.size() + idx);
		}

		/** {@inheritDoc} */
		@Override
		public final void add(final int index, final E element) {
			// Only the appending add(E) is supported; positional and search operations throw.
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public final boolean addAll(final int index, final Collection<? extends E> items) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public final int indexOf(final Object item) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public final int lastIndexOf(final Object item) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public final ListIterator<E> listIterator() {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public final ListIterator<E> listIterator(final int index) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public final E remove(final int index) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public final E set(final int index, final E item) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public final List<E> subList(final int fromIndex, final int toIndex) {
			throw new UnsupportedOperationException();
		}

		/**
		 * checks, whether this item belongs to this multi-file configuration and
		 * returns the owning single file configuration.
		 *
		 * @param item
		 *            the item to check
		 * @return the owning single file configuration
		 * @throws IllegalArgumentException
		 *             if the item does not belong to this multi-file configuration
		 */
		private ISingleFileConfiguration getValidConfiguration(final E item) {
			// The item must carry a configuration that is one of the backing configurations,
			// checked with contains().
			final ISingleFileConfiguration config = item.getConfiguration();
			if (config == null || !MultiFileConfiguration.this.singleFileConfigurations.contains(config)) {
				throw new IllegalArgumentException("not part of this multi-file configuration");
			}
			return config;
		}
	}
}
