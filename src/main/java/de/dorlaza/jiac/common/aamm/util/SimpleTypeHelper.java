/*
 * Maps between Java classes and JavaBaseType values for simple property values. setClassType
 * stores under the metadata key "classtype" the class that getClassType returns. getClassType also
 * sets the value's declared base type from that class, so the call has side effects. For a
 * property typed Object, a base type already declared on the value takes priority, and its wrapper
 * class is returned instead.
 */
package de.dorlaza.jiac.common.aamm.util;

import de.dorlaza.jiac.common.aamm.ISimpleType;
import de.dorlaza.jiac.common.aamm.JavaBaseType;
import de.dorlaza.jiac.common.aamm.beans.Introspector;

public class SimpleTypeHelper {

    /**
     * Always yields wrapper classes, never primitives; a constant with no case throws
     * IllegalArgumentException, which PropertyCheckHelper turns into an error message.
     */
    static Class<?> convert(JavaBaseType type) {

        switch (type) {
        case BOOLEAN:
            return Boolean.class;
        case BYTE:
            return Byte.class;
        case CHAR:
            return Character.class;
        case DOUBLE:
            return Double.class;
        case FLOAT:
            return Float.class;
        case INT:
            return Integer.class;
        case LONG:
            return Long.class;
        case SHORT:
            return Short.class;
        case STRING:
            return String.class;
        default:
            throw new IllegalArgumentException("unknown type '" + type + "'");
        }
    }

    static void setClassType(ISimpleType self, Class<?> type) {
        self.setMetaData("classtype", getClassType(self, type));
    }

    /**
     * Returns the property's own class, including primitives such as int.class, except in the
     * Object case below.
     */
    @SuppressWarnings("all")
    static Class<?> getClassType(ISimpleType target, Class type) {

        // Example: a value declared INT on an Object property returns Integer.class and keeps its
        // declared type.
        if (target.getType() != null && Introspector.areEqual(type, Object.class)) {
            return convert(target.getType());
        }

        // Primitive and wrapper classes map to the same base type, e.g. both int.class and
        // Integer.class set INT.
        if (Introspector.areEqual(type, Boolean.class) || Introspector.areEqual(type, boolean.class)) {

            target.setType(JavaBaseType.BOOLEAN);

        } else if (Introspector.areEqual(type, Byte.class) || Introspector.areEqual(type, byte.class)) {

            target.setType(JavaBaseType.BYTE);

        } else if (Introspector.areEqual(type, Character.class) || Introspector.areEqual(type, char.class)) {

            target.setType(JavaBaseType.CHAR);

        } else if (Introspector.areEqual(type, Double.class) || Introspector.areEqual(type, double.class)) {

            target.setType(JavaBaseType.DOUBLE);

        } else if (Introspector.areEqual(type, Float.class) || Introspector.areEqual(type, float.class)) {

            target.setType(JavaBaseType.FLOAT);

        } else if (Introspector.areEqual(type, Integer.class) || Introspector.areEqual(type, int.class)) {

            target.setType(JavaBaseType.INT);

        } else if (Introspector.areEqual(type, Long.class) || Introspector.areEqual(type, long.class)) {

            target.setType(JavaBaseType.LONG);

        } else if (Introspector.areEqual(type, Short.class) || Introspector.areEqual(type, short.class)) {

            target.setType(JavaBaseType.SHORT);

        } else if (Introspector.areEqual(type, String.class) || Introspector.areEqual(type, Object.class)) {

            target.setType(JavaBaseType.STRING);
        }

        return type;
    }

}
