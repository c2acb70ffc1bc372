/*
 * Orders class descriptions by hierarchy depth and renders them as text; subclasses supply the
 * class, property and method descriptors that both operations read.
 */
package de.dorlaza.jiac.common.aamm.beans;

public abstract class ClassInfo implements Comparable<ClassInfo> {

	/**
	 * 
	 * @see Comparable
	 */
	public final int compareTo(ClassInfo o) {
		if (this == o) {
			return 0;
		}
		ClassDescriptor myCD = getClassDescriptor();
		ClassDescriptor otherCD = o.getClassDescriptor();
		// Infos for the same class compare as equal even when they are distinct objects.
		if (Introspector.areEqual(myCD.getClazz(), otherCD.getClazz())) {
			return 0;
		}
		// Shallower classes sort first, so depth 1 against depth 3 gives -2.
		return myCD.getHierarchyDepth() - otherCD.getHierarchyDepth();
	}

	public final String toString() {
		// Output is the class line, then a brace block of properties and one of methods, with each
		// entry indented two spaces.
		StringBuilder message = new StringBuilder();
		message.append(getClassDescriptor()).append('\n');
		message.append(" properties {\n");
		PropertyDescriptor[] properties = getPropertyDescriptors();
		for (int i = 0; i < properties.length; i++) {
			message.append("  ").append(properties[i].toString())
					.append('\n');
		}
		message.append(" }\n");
		message.append(" methods {\n");
		MethodDescriptor[] methods = getMethodDescriptors();
		for (int i = 0; i < methods.length; i++) {
			message.append("  ").append(methods[i].toString()).append('\n');
		}
		message.append(" }\n");

		return message.toString();
	}

	public abstract PropertyDescriptor[] getPropertyDescriptors();

	public abstract ClassDescriptor getClassDescriptor();

	public abstract MethodDescriptor[] getMethodDescriptors();

}
