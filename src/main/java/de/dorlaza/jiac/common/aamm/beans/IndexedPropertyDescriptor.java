package de.dorlaza.jiac.common.aamm.beans;

import java.lang.reflect.Method;

/**
 * A property with a setter <code>setX(int, T)</code>. The write method, if any, sets the whole array.
 */
public class IndexedPropertyDescriptor extends PropertyDescriptor {

	private Method indexedWriteMethod;

	IndexedPropertyDescriptor(Class<?> clazz, String name, Method writeMethod, Method indexedWriteMethod) {
		super(clazz, name, writeMethod);
		this.indexedWriteMethod = indexedWriteMethod;
	}

	public Class<?> getIndexedPropertyType() {
		return indexedWriteMethod.getParameterTypes()[1];
	}

	public Method getIndexedWriteMethod() {
		return indexedWriteMethod;
	}
}
