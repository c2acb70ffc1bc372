package de.dorlaza.jiac.common.aamm.beans;

public class ClassDescriptor extends FeatureDescriptor {

	private int hierarchyDepth;

	public ClassDescriptor(Class<?> clazz, int hierarchyDepth) {
		setClass0(clazz);
		// strip the package prefix to get the simple class name
		String name = clazz.getName();
		// Removes everything up to the last dot. For example, "java.util.Map$Entry" becomes
		// "Map$Entry"; the "$" of a nested class is kept.
		while(name.indexOf('.')>=0) {
			name = name.substring(name.indexOf('.')+1);
		}
		setName(name);
		this.hierarchyDepth = hierarchyDepth;
	}

	public Class<?> getClazz() {
		return getClass0();
	}

	public int getHierarchyDepth() {
		return hierarchyDepth;
	}

	/**
	 * Copy constructor.
	 *
	 * @param old the descriptor to copy
	 */
	ClassDescriptor(ClassDescriptor old) {
		super(old);
		hierarchyDepth = old.hierarchyDepth;
	}

	public String toString() {
		return "class: name= " + getName() + ", class= " + getClazz() + ", depth= " + hierarchyDepth;
	}
	
}
