package de.dorlaza.jiac.common.aamm.beans;

import java.lang.reflect.Method;

/**
 * A writable bean property. The type is the parameter type of the setter, or null without one.
 */
public class PropertyDescriptor extends FeatureDescriptor {

	private Method writeMethod;

	private Class<?> propertyType;

	/**
	 * @param clazz the introspected class
	 * @param name the property name
	 * @param writeMethod the one-argument setter, may be null for indexed and mapped properties
	 */
	PropertyDescriptor(Class<?> clazz, String name, Method writeMethod) {
		setClass0(clazz);
		setName(name);
		this.writeMethod = writeMethod;
		propertyType = writeMethod == null ? null : writeMethod.getParameterTypes()[0];
	}

	public Class<?> getPropertyType() {
		return propertyType;
	}

	public Method getWriteMethod() {
		return writeMethod;
	}

	public String toString() {
		return "property: name= " + getName() + ", type= " + getPropertyType();
	}
}
