package de.dorlaza.jiac.common.aamm.beans;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Finds the writable properties and the public methods of a class, and the element types of lists
 * and maps.
 */
public final class Introspector {

	private Introspector() {
	}

	/**
	 * Properties come from the public, non-static setters <code>setX(T)</code>,
	 * <code>setX(int, T)</code> and <code>setX(String, T)</code>, methods are all public methods
	 * not declared by Object. Both are sorted by name.
	 */
	public static ClassInfo getBeanInfo(Class<?> clazz) {
		int depth = 0;
		for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
			depth++;
		}
		// sorted, so that overloads are met in the same order every run
		Method[] methods = clazz.getMethods();
		Arrays.sort(methods, Comparator.comparing(Method::getName).thenComparing(Method::toString));

		List<MethodDescriptor> mds = new ArrayList<MethodDescriptor>();
		Map<String, Method> plain = new HashMap<String, Method>();
		Map<String, Method> indexed = new HashMap<String, Method>();
		Map<String, Method> mapped = new HashMap<String, Method>();
		for (Method m : methods) {
			if (m.getDeclaringClass() != Object.class) {
				mds.add(new MethodDescriptor(clazz, m));
			}
			String n = m.getName();
			if (n.length() <= 3 || !n.startsWith("set") || Modifier.isStatic(m.getModifiers()) || m.isBridge()) {
				continue;
			}
			String name = decapitalize(n.substring(3));
			Class<?>[] p = m.getParameterTypes();
			if (p.length == 1) {
				plain.putIfAbsent(name, m);
			} else if (p.length == 2 && p[0] == int.class) {
				indexed.putIfAbsent(name, m);
			} else if (p.length == 2 && p[0] == String.class) {
				mapped.putIfAbsent(name, m);
			}
		}

		// an indexed or mapped setter takes the plain setter of the same name as whole-value setter
		Map<String, PropertyDescriptor> pds = new TreeMap<String, PropertyDescriptor>();
		for (Map.Entry<String, Method> e : indexed.entrySet()) {
			pds.put(e.getKey(), new IndexedPropertyDescriptor(clazz, e.getKey(), plain.get(e.getKey()), e.getValue()));
		}
		for (Map.Entry<String, Method> e : mapped.entrySet()) {
			pds.putIfAbsent(e.getKey(), new MappedPropertyDescriptor(clazz, e.getKey(), plain.get(e.getKey()), e.getValue()));
		}
		for (Map.Entry<String, Method> e : plain.entrySet()) {
			pds.putIfAbsent(e.getKey(), new PropertyDescriptor(clazz, e.getKey(), e.getValue()));
		}
		return new Info(new ClassDescriptor(clazz, depth), pds.values().toArray(new PropertyDescriptor[0]),
				mds.toArray(new MethodDescriptor[0]));
	}

	/**
	 * The same class, or two classes of the same name loaded by different class loaders.
	 */
	public static boolean areEqual(Class<?> a, Class<?> b) {
		return a == b || (a != null && b != null && a.getName().equals(b.getName()));
	}

	public static boolean isList(Class<?> c) {
		return List.class.isAssignableFrom(c);
	}

	public static boolean isMap(Class<?> c) {
		return Map.class.isAssignableFrom(c);
	}

	/**
	 * The element type bound by the class, Object.class if it is left open.
	 */
	public static Class<?> getListComponentType(Class<?> c) {
		return typeArgument(c, List.class, 0);
	}

	/**
	 * The value type bound by the class, Object.class if it is left open.
	 */
	public static Class<?> getMapComponentType(Class<?> c) {
		return typeArgument(c, Map.class, 1);
	}

	private static Class<?> typeArgument(Class<?> c, Class<?> iface, int index) {
		Type t = resolve(c, iface, index, Collections.<TypeVariable<?>, Type>emptyMap());
		if (t instanceof ParameterizedType) {
			t = ((ParameterizedType) t).getRawType();
		}
		return t instanceof Class ? (Class<?>) t : Object.class;
	}

	/**
	 * Walks the generic supertypes of a type up to the interface, binding type variables on the
	 * way, and returns the type argument at the index, or null if the path does not bind it.
	 */
	private static Type resolve(Type type, Class<?> iface, int index, Map<TypeVariable<?>, Type> bindings) {
		Class<?> raw;
		if (type instanceof ParameterizedType) {
			raw = (Class<?>) ((ParameterizedType) type).getRawType();
			Type[] args = ((ParameterizedType) type).getActualTypeArguments();
			TypeVariable<?>[] vars = raw.getTypeParameters();
			Map<TypeVariable<?>, Type> inner = new HashMap<TypeVariable<?>, Type>();
			for (int i = 0; i < vars.length; i++) {
				inner.put(vars[i], bindings.containsKey(args[i]) ? bindings.get(args[i]) : args[i]);
			}
			if (raw == iface) {
				return inner.get(vars[index]);
			}
			bindings = inner;
		} else if (type instanceof Class && type != iface) {
			raw = (Class<?>) type;
			bindings = Collections.emptyMap();
		} else {
			return null;
		}
		if (!iface.isAssignableFrom(raw)) {
			return null;
		}
		List<Type> supers = new ArrayList<Type>(Arrays.asList(raw.getGenericInterfaces()));
		if (raw.getGenericSuperclass() != null) {
			supers.add(0, raw.getGenericSuperclass());
		}
		for (Type s : supers) {
			Type t = resolve(s, iface, index, bindings);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/**
	 * As java.beans does: "Name" gives "name", "URL" stays "URL".
	 */
	private static String decapitalize(String s) {
		if (s.length() > 1 && Character.isUpperCase(s.charAt(0)) && Character.isUpperCase(s.charAt(1))) {
			return s;
		}
		return Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}

	private static final class Info extends ClassInfo {

		private final ClassDescriptor classDescriptor;

		private final PropertyDescriptor[] properties;

		private final MethodDescriptor[] methods;

		Info(ClassDescriptor classDescriptor, PropertyDescriptor[] properties, MethodDescriptor[] methods) {
			this.classDescriptor = classDescriptor;
			this.properties = properties;
			this.methods = methods;
		}

		public ClassDescriptor getClassDescriptor() {
			return classDescriptor;
		}

		public PropertyDescriptor[] getPropertyDescriptors() {
			return properties.clone();
		}

		public MethodDescriptor[] getMethodDescriptors() {
			return methods.clone();
		}
	}
}
