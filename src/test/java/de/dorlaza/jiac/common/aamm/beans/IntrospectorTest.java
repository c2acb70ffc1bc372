/*
 * Checks that Introspector turns a class into a ClassInfo whose property descriptors have
 * specialised types. An array setter plus an indexed setter form an IndexedPropertyDescriptor. A
 * two-argument key/value setter forms a MappedPropertyDescriptor. A single setter stays a plain
 * PropertyDescriptor. It also checks the text form, the ordering of ClassInfo instances, the
 * ClassDescriptor copy constructor, and how element types of List and Map subclasses are found.
 */
package de.dorlaza.jiac.common.aamm.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class IntrospectorTest {

	/**
	 * Each setter shape here is meant to land in a different descriptor type; getSize has only a
	 * getter.
	 */
	public static class Bean {
		public void setName(String name) {
		}

		public void setItems(String[] items) {
		}

		/**
		 * The int first parameter is what makes this overload the indexed writer of items.
		 */
		public void setItems(int index, String item) {
		}

		/**
		 * The key/value parameters give a mapped property with no plain setter.
		 */
		public void setLimits(String key, Integer limit) {
		}

		public int getSize() {
			return 0;
		}
	}

	@SuppressWarnings("serial")
	public static class Names extends ArrayList<String> {
	}

	@SuppressWarnings("serial")
	public static class Limits extends HashMap<String, Integer> {
	}

	@Test
	public void describesBeanClass() throws Exception {
		ClassInfo info = Introspector.getBeanInfo(Bean.class);
		PropertyDescriptor[] properties = info.getPropertyDescriptors();
		// Three descriptors, for items, limits and name. size is listed among the methods in the
		// text form but is not one of these properties. The indexes below assume that alphabetical
		// order.
		assertEquals(3, properties.length);

		IndexedPropertyDescriptor items = (IndexedPropertyDescriptor) properties[0];
		assertEquals("items", items.getName());
		assertEquals(String.class, items.getIndexedPropertyType());
		assertEquals(Bean.class.getMethod("setItems", int.class, String.class), items.getIndexedWriteMethod());
		assertEquals(Bean.class.getMethod("setItems", String[].class), items.getWriteMethod());

		MappedPropertyDescriptor limits = (MappedPropertyDescriptor) properties[1];
		assertEquals(Integer.class, limits.getMappedPropertyType());
		assertEquals(Bean.class.getMethod("setLimits", String.class, Integer.class), limits.getMappedWriteMethod());
		assertNull(limits.getWriteMethod());

		assertEquals(PropertyDescriptor.class, properties[2].getClass());
		assertEquals(String.class, properties[2].getPropertyType());
		assertEquals(Bean.class.getMethod("setName", String.class), properties[2].getWriteMethod());

		String text = info.toString();
		assertTrue(text, text.contains("property: name= name, type= class java.lang.String"));
		assertTrue(text, text.contains("method: name= getSize"));
		// A ClassInfo for Object sorts before the one for Bean.
		assertTrue(Introspector.getBeanInfo(Object.class).compareTo(info) < 0);
		assertEquals(info.getClassDescriptor().getHierarchyDepth(),
				new ClassDescriptor(info.getClassDescriptor()).getHierarchyDepth());

		// A raw interface gives Object. A class that binds the type arguments in its superclass
		// gives the bound type, for example String for Names and Integer for Limits.
		assertEquals(Object.class, Introspector.getListComponentType(List.class));
		assertEquals(String.class, Introspector.getListComponentType(Names.class));
		assertEquals(Object.class, Introspector.getMapComponentType(HashMap.class));
		assertEquals(Integer.class, Introspector.getMapComponentType(Limits.class));
	}
}
