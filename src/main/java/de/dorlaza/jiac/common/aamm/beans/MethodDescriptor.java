/*
 * Wraps one method reported by Introspector.getBeanInfo together with the introspected class,
 * naming the descriptor after the method.
 */
package de.dorlaza.jiac.common.aamm.beans;

import java.lang.reflect.Method;

/**
 * One public method, named after it.
 */
public class MethodDescriptor extends FeatureDescriptor {

	private Method method;

	MethodDescriptor(Class<?> clazz, Method method) {
		setClass0(clazz);
		setName(method.getName());
		this.method = method;
	}

	public String toString() {
		return "method: name= " + getName() + ", method= " + method;
	}
}
