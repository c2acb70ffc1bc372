package de.dorlaza.jiac.common.aamm.beans;

import java.lang.reflect.Method;

/**
 * A property with a setter <code>setX(String, T)</code>. The write method, if any, sets the whole map.
 */
public class MappedPropertyDescriptor extends PropertyDescriptor {

	private Method mappedWriteMethod;

	MappedPropertyDescriptor(Class<?> clazz, String name, Method writeMethod, Method mappedWriteMethod) {
		super(clazz, name, writeMethod);
		this.mappedWriteMethod = mappedWriteMethod;
	}

	public Class<?> getMappedPropertyType() {
		return mappedWriteMethod.getParameterTypes()[1];
	}

	public Method getMappedWriteMethod() {
		return mappedWriteMethod;
	}
}
