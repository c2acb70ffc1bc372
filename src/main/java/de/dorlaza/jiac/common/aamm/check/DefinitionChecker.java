package de.dorlaza.jiac.common.aamm.check;

import de.dorlaza.jiac.common.aamm.IModelBase;
import de.dorlaza.jiac.common.aamm.IPropertyType;
import de.dorlaza.jiac.common.aamm.IReferencableComplexType;
import de.dorlaza.jiac.common.aamm.ListPropertyType;
import de.dorlaza.jiac.common.aamm.MapPropertyType;
import de.dorlaza.jiac.common.aamm.NamedComplexType;
import de.dorlaza.jiac.common.aamm.ObjectFactory;
import de.dorlaza.jiac.common.aamm.ReferencableAgentElementType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferencableNodeType;
import de.dorlaza.jiac.common.aamm.ReferencableObjectType;
import de.dorlaza.jiac.common.aamm.ReferencePropertyType;
import de.dorlaza.jiac.common.aamm.ReferenceType;
import de.dorlaza.jiac.common.aamm.SimplePropertyType;
import de.dorlaza.jiac.common.aamm.beans.ClassInfo;
import de.dorlaza.jiac.common.aamm.beans.IndexedPropertyDescriptor;
import de.dorlaza.jiac.common.aamm.beans.Introspector;
import de.dorlaza.jiac.common.aamm.beans.MappedPropertyDescriptor;
import de.dorlaza.jiac.common.aamm.beans.PropertyDescriptor;
import de.dorlaza.jiac.common.aamm.ext.Reference;
import de.dorlaza.jiac.common.aamm.resolve.MergedConfiguration;
import de.dorlaza.jiac.common.aamm.resolve.ResolutionException;
import de.dorlaza.jiac.common.aamm.tools.CheckerToolContext;
import de.dorlaza.jiac.common.aamm.tools.ICheckerParams;
import de.dorlaza.jiac.common.aamm.util.IMetaDataConstants;
import de.dorlaza.jiac.common.aamm.util.PropertyCheckHelper;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;

/**
 * a checker for the node and agent definitions of a merged configuration.
 * parents are merged into their children and the resulting definitions are checked against their classes.
 */
public class DefinitionChecker implements IMetaDataConstants {
	
	/**
	 * the result of a check, with descriptive errors and warnings. 
	 */
	public static class CheckerResult {
		/**
		 * Sets drop identical messages, for example the same missing class reported from two
		 * paths. Iteration order in toString is not the insertion order.
		 */
		public final HashSet<String> errors = new HashSet<String>();
		public final HashSet<String> warnings = new HashSet<String>();
		
		@Override
		public String toString() {
			StringBuilder str = new StringBuilder();
			if (errors.size() > 0) {
				str.append("ERRORS: \n");
				for (String err : errors) {
					str.append('\t').append(err).append('\n');
				}
			}
			if (warnings.size() > 0) {
				str.append("WARNINGS: \n");
				for (String warn : warnings) {
					str.append('\t').append(warn).append('\n');
				}
			}
			return str.toString();
		}
		
		public boolean hasErrors() {
			return errors.size() > 0;
		}
		public boolean hasWarnings() {
			return warnings.size() > 0;
		}
	}
		
	/** internal helper to check whether an element is correct */
	abstract static class DefinitionHandler<T extends IReferencableComplexType> {
		
		/** super class of this type */
		final Class<?> superClass;
		
		/** create */
		DefinitionHandler(Class<?> superClass_) {
			superClass = superClass_;
		}
		
		/** handle the checking of parent structures, if possible. returns <code>true</code> on success */
		abstract boolean handleParent(T thisType, IReferencableComplexType parentType, MergedConfiguration config);
		
		/** additional checking of children methods */
		@SuppressWarnings("unused")
		void checkSpecialChildren(T thisType, MergedConfiguration config) {
			// nothing, for most subclasses
		}
	}
	
	/**
	 * callback used by the property checks to check referenced types and to report errors.
	 */
	public final class CheckerCallback {
		
		/** 
		 * prefix of the reported error messages.
		 * {@link #enforceTypeForReference(Reference, Class, String)} saves and restores the value. 
		 */
		String prefix;
		
		private final MergedConfiguration _config;
		
		public CheckerCallback(MergedConfiguration config)  {
			this._config = config;
		}
		
		/**
		 * checks the referenced type and reports the given error message if its class
		 * is not assignable to the expected class.
		 */
		public void enforceTypeForReference(Reference reference, Class<?> expectedClass, String errorMessage) {
			// doCheck can reach checkPropertiesOfComplexPart, which overwrites the prefix.
			// Restoring it keeps later messages for the current property under the right prefix.
			String savePrefix = prefix;
			IReferencableComplexType referencedType = _config.cache.get(reference);
			doCheck(referencedType, "object", _config, true);
			prefix = savePrefix;
			// A referenced object without a class has no type to compare against, so only its own
			// check runs.
			if (referencedType.getClazz() != null) {
				try {
					Class<?> specifiedClass = context.getLoader().loadClass(referencedType.getClazz());
					if (!expectedClass.isAssignableFrom(specifiedClass)) {
						addErrorMessage(errorMessage);
					}
				} catch (Exception e) {
					addErrorMessage("could not load class '" + referencedType.getClazz() + "': " + e.getMessage());
				}
			}
		}
		
		/** adds an error message, preceded by the current prefix */
		public void addErrorMessage(String message) {
			checkerResult.errors.add(prefix + " " + message);
		}
	}
	
	/**
	 * The context's class loader resolves both the handler superclasses and the defined classes.
	 */
	protected final CheckerToolContext context;
	
	/** map element types to their handlers */
	private HashMap<Class<?>, DefinitionHandler<?>> _handler;
	
	/** result of the current check process, unset when done ({@link #flattenAndCheck(MergedConfiguration)} */
	protected CheckerResult checkerResult;

	
	/** the callback instance valid for the checker at the moment */
	protected CheckerCallback callback;
	
	
	/** registers handlers for the element types created by the factory */
	@SuppressWarnings("unchecked")
	public DefinitionChecker(CheckerToolContext context, ICheckerParams params) throws ClassNotFoundException {
		this.context = context;
		
		_handler = new HashMap<Class<?>, DefinitionHandler<?>>();

		final ObjectFactory factory = context.getObjectFactory();

		final ClassLoader loader = context.getLoader();
		
		// check the node type & agent type
		_handler.put(factory.createReferencableNodeType().getClass(), new DefinitionHandler<ReferencableNodeType>(loader.loadClass(params.getNodeClassName())) {
			@Override
			public boolean handleParent(ReferencableNodeType thisType, IReferencableComplexType parentType, MergedConfiguration config) {
				if (parentType instanceof ReferencableNodeType) {
					doCheck(parentType, "node", config, false);
					// The parent's agent references are inserted at index 0, so inherited agents
					// come before the node's own ones.
					thisType.getAgentRefs().addAll(0, ((ReferencableNodeType)parentType).getAgentRefs());
					return true;
				} else {
					return false;
				}
			}
			@Override
			void checkSpecialChildren(ReferencableNodeType thisType, MergedConfiguration config) {
				for(ReferenceType agentRef : thisType.getAgentRefs()) {
					try {
						doCheck(config.getAgent(agentRef), "agent", config, true);
					} catch (ResolutionException re) {
						checkerResult.errors.add("error with agent reference: " + re.getMessage());
					}
				}
			}
		});
		
		_handler.put(factory.createReferencableAgentType().getClass(), new DefinitionHandler<ReferencableAgentType>(loader.loadClass(params.getAgentClassName())) {
			@Override
			public boolean handleParent(ReferencableAgentType thisType, IReferencableComplexType parentType, MergedConfiguration config) {
				if (parentType instanceof ReferencableAgentType) {
					doCheck(parentType, "agent", config, false);
					// The parent's agent elements go first, ahead of this agent's own elements.
					thisType.getAgentElements().addAll(0, ((ReferencableAgentType)parentType).getAgentElements());
					return true;
				} else {
					return false;
				}
			}
			@Override
			void checkSpecialChildren(ReferencableAgentType thisType, MergedConfiguration config) {
				for (IModelBase agentElement : thisType.getAgentElements()) {
					try {
						doCheck(config.getAgentElement(agentElement), "agent element", config, true);
					} catch (ResolutionException re) {
						checkerResult.errors.add("error with agent element reference: " + re.getMessage());
					}
				}
			}
		});
		
		_handler.put(factory.createReferencableAgentElementType().getClass(), new DefinitionHandler<ReferencableAgentElementType>(loader.loadClass(params.getAgentElementClassName())) {
			@Override
			public boolean handleParent(ReferencableAgentElementType thisType, IReferencableComplexType parentType, MergedConfiguration config) {
				if (parentType instanceof ReferencableAgentElementType) {
					doCheck(parentType, "agent element", config, false);
					return true;
				} else {
					return false;
				}
			}
		});
		
		_handler.put(factory.createReferencableObjectType().getClass(), new DefinitionHandler<ReferencableObjectType>(loader.loadClass(params.getObjectClassName())) {
			@Override
			public boolean handleParent(ReferencableObjectType thisType, IReferencableComplexType parentType, MergedConfiguration config) {
				if (parentType instanceof ReferencableObjectType) {
					doCheck(parentType, "object", config, false);
					return true;
				} else {
					return false;
				}
			}
		});
	}
	
	
	/** 
	 * flattens and checks the nodes and agents to use and returns the collected errors and warnings
	 */
	public synchronized CheckerResult flattenAndCheck(MergedConfiguration config) {
		// The result and callback are instance fields used by the whole recursion. This is why the
		// method is synchronized and clears them in finally.
		checkerResult = new CheckerResult();
		callback = new CheckerCallback(config);
		// enforce that node (and their children) get checked first.
		try {
			for(Reference nodeRef : config.nodesToUse) {
				try {
					doCheck(config.getNode(nodeRef), "node", config, true);
				} catch (ResolutionException re) {
					checkerResult.errors.add("error with node reference: " + re.getMessage());
				}
			}
			for(Reference agentRef : config.agentsToUse) {
				try {
					doCheck(config.getAgent(agentRef), "agent", config, true);
				} catch (ResolutionException re) {
					checkerResult.errors.add("error with agent reference: " + re.getMessage());
				}
			}
			// The return value is taken before the finally block runs, so clearing the field does
			// not affect the returned result.
			return checkerResult;
		} finally {
			callback = null;
			checkerResult = null;
		}
	}
	
	/** merge parent stuff into child */
	protected static void mergePropertiesOfComplexPart(IReferencableComplexType parentComplex, IReferencableComplexType childComplex) {
		String clazz; 
		// The child's own class and display name take precedence. Parent values only fill in where
		// the child has null.
		if ((clazz = parentComplex.getClazz())!=null && childComplex.getClazz()==null) {
			childComplex.setClazz(clazz);
		}
		String displayName;
		if (parentComplex instanceof NamedComplexType && childComplex instanceof NamedComplexType && 
				((displayName = ((NamedComplexType)parentComplex).getDisplayName())!=null) && 
						((NamedComplexType)childComplex).getDisplayName() == null) {
			((NamedComplexType)childComplex).setDisplayName(displayName);
		}
		
		for (IPropertyType property : parentComplex.getProperties()) {
			property.mergeIntoChildProperties(childComplex);
		}
	}
	
	
	/** checks this complex type, merging its parent into it first */
	@SuppressWarnings("unchecked")
	protected void doCheck(IReferencableComplexType currentComplex, String className, MergedConfiguration config, boolean mustDefineType) {
		
		// Flattening in one check has already set the parent to null when another checks it, so
		// the CHECKED state must stop a second merge. An IN_PROGRESS state met again means this
		// type is reached again through its own parent chain or child references.
		final Reference ref = Reference.createFor(currentComplex);
		
		// This only catches types with neither a parent nor a class. An inherited class is checked
		// after merging. Both places add the same message, and the HashSet keeps it once.
		if (mustDefineType && currentComplex.getParent()==null && currentComplex.getClazz()==null) {
			checkerResult.errors.add(className + " '" + ref + "' does not define class");
		}
	
		final Object state = currentComplex.getMetaData(CHECK_STATE_KEY);
		if (state==CHECKED) {
			return; // already checked
		} else if (state==IN_PROGRESS) {
			checkerResult.errors.add("cyclic reference for " + className + " '" + ref + "'");
			return; // in progress
		} else {
			// set state to in progress (for future recursions)
			currentComplex.setMetaData(CHECK_STATE_KEY, IN_PROGRESS);
			
			// The finally block marks the type CHECKED even when the parent is invalid or a
			// property check fails, so each type is reported only once per run.
			try {
				// Handlers are keyed by the exact runtime class the ObjectFactory creates, so a
				// subclass of these types finds no handler.
				final DefinitionHandler handler = _handler.get(currentComplex.getClass());
				
				if (currentComplex.getParent()!=null) {
					// handle the parent stuffs:
					IReferencableComplexType parent = config.cache.get(Reference.createFrom(currentComplex.getParent()));
					// handleParent checks the parent first, without requiring a class. This fully
					// flattens the parent's own ancestors before its values are merged into this
					// type.
					if (!handler.handleParent(currentComplex, parent, config)) {
						checkerResult.errors.add("parent of " + className + " '" + ref + "' is invalid");
						return;
					}
					
					// merge class definitions / properties of parentPart into current node
					mergePropertiesOfComplexPart(parent, currentComplex);
					
					// the parent will now no longer guide anybody 
					currentComplex.setParent(null);
				}
				
				// additional special treatment for child elements (always after merging)
				handler.checkSpecialChildren(currentComplex, config);
				
				checkPropertiesOfComplexPart(currentComplex, className, handler.superClass, mustDefineType);
			} finally {
				// this thing is definitely checked.
				currentComplex.setMetaData(CHECK_STATE_KEY, CHECKED);
			}
		}
	}
	
	/** the actual magic of checking properties vs. classes */
	@SuppressWarnings("unchecked")
	private void checkPropertiesOfComplexPart(IReferencableComplexType currentComplex, String className, Class<?> superClass, boolean mustDefineType) {
		
		final Reference ref = Reference.createFor(currentComplex);

		final String clazzName = currentComplex.getClazz();
		if (clazzName == null) {
			if (mustDefineType) {
				checkerResult.errors.add(className + " '" + ref + "' does not define class");
			}
			return;
		}
		
		final Class clazz;
		try {
			clazz = context.getLoader().loadClass(clazzName);
		} catch (Exception e) {
			checkerResult.errors.add("could not find class '" + clazzName + "' for " + className + " definition '" + ref + "' " + e);
			return;
		}
		
		// check superclass and public etc
		if (!superClass.isAssignableFrom(clazz)) {
			checkerResult.errors.add("class of '" + ref + "' is invalid for type " + className);
			return;
		}
		int cmods = clazz.getModifiers();
		// Interfaces are themselves abstract, but they are named in the message and tested
		// explicitly.
		if (Modifier.isAbstract(cmods) || !Modifier.isPublic(cmods) || clazz.isInterface()) {
			checkerResult.errors.add("class of '" + ref + "' is abstract or an interface");
			return;
		}
		
		// check for default constructor
		try {
			// getConstructor() only finds a public no-argument constructor, so a non-public one
			// counts as missing.
			clazz.getConstructor();
		} catch (Exception e) {
			checkerResult.errors.add("class of '" + ref + "' has no default constructor");
			return;
		}
		
		
		// check properties
		HashMap<String, PropertyDescriptor> props = new HashMap<String, PropertyDescriptor>();
		try {
			final ClassInfo info = Introspector.getBeanInfo(clazz);
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				// Only writable properties are collected. An indexed or mapped property counts
				// when it has an indexed or mapped setter, even without a plain setter.
				if (pd instanceof IndexedPropertyDescriptor && 
						((IndexedPropertyDescriptor)pd).getIndexedWriteMethod() != null) {
					props.put(pd.getName(), pd);
				} else if (pd instanceof MappedPropertyDescriptor && 
						((MappedPropertyDescriptor)pd).getMappedWriteMethod() != null) {
					props.put(pd.getName(), pd);
				} else if (pd.getWriteMethod() != null) {
					props.put(pd.getName(), pd);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			checkerResult.errors.add("could not introspect class '" + clazz + ": " + e);
			return;
		}
		
		// apply found definition to props 
		for (IPropertyType checkProp : currentComplex.getProperties()) {
			final PropertyDescriptor checkFor = props.get(checkProp.getName());
			if (checkFor == null) {
				// A defined property with no setter on the class is reported as not available, the
				// same as an unknown name.
				checkerResult.errors.add("property " + checkProp.getName() + " not available");
				continue;
				
			} else {
				if (checkProp instanceof ListPropertyType) {
					callback.prefix="list property '" + checkProp.getName() + "'"; 
					PropertyCheckHelper.checkListProperty((ListPropertyType)checkProp, checkFor, callback);
				} else if (checkProp instanceof MapPropertyType) {
					callback.prefix="map property '" + checkProp.getName() + "'"; 
					PropertyCheckHelper.checkMapProperty((MapPropertyType)checkProp, checkFor, callback);
				} else if (checkProp instanceof ReferencePropertyType) {
					callback.prefix="reference property '" + checkProp.getName() + "'"; 
					PropertyCheckHelper.checkReferenceProperty((ReferencePropertyType)checkProp, checkFor, callback);
				} else {
					callback.prefix="simple property '" + checkProp.getName() + "'"; 
					PropertyCheckHelper.checkSimpleProperty((SimplePropertyType)checkProp, checkFor, callback);
				}
			}
		}
	}
}
