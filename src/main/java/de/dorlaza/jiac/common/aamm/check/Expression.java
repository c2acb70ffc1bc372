/*
 * Splits text containing ${Class.FIELD} placeholders into literal text parts and references to
 * public static fields, which are resolved through the given class loader. The parts are then used
 * in one of two ways: they are evaluated now into a single string, or they are merged into one
 * expression whose Java source joins them. convertToJavaExpression renders an expression as Java
 * source of a requested target type. It picks parsing, casting, boxing or unboxing from the
 * expression's own type, and it parses numeric literal text immediately, so the generated source
 * holds a constant. Any type pair it does not handle throws IllegalArgumentException.
 */
package de.dorlaza.jiac.common.aamm.check;

import de.dorlaza.jiac.common.aamm.beans.Introspector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a datatype and value differentiation between constants (String literals) that can be evaluated at compile time and variables (
 * <code>public static</code> fields) where the value is only known at runtime.
 * 
 */
public abstract class Expression {

  /**
   * Each part is evaluated immediately: a literal gives its text, and a variable reads its field's
   * current value by reflection. For example, "a${p.C.N}b" with N equal to 3 gives "a3b".
   */
  public static String parseAndConvertToStringValue(String expression, ClassLoader classLoader) {
    final StringBuilder resultBuilder = new StringBuilder();
    for (final Expression e : parse(expression, classLoader)) {
      resultBuilder.append(e.toStringValue());
    }
    return resultBuilder.toString();
  }

  /**
   * For an empty input, parse returns an empty list, and merge then hits the constructor check
   * that rejects fewer than two parts.
   */
  public static Expression parseAndConvertToJavaExpression(String expression, ClassLoader classLoader) {
    return merge(parse(expression, classLoader));
  }

  /**
   * A single part is returned unchanged rather than wrapped. Zero parts reach the
   * StringConcatenationExpression constructor, which throws.
   */
  public static final Expression merge(Expression... expressions) {
    return (expressions.length == 1) ? expressions[0] : new StringConcatenationExpression(expressions);
  }

  public static final Expression merge(List<Expression> expressions) {
    return (expressions.size() == 1) ? expressions.get(0) : new StringConcatenationExpression(expressions.toArray(new Expression[expressions.size()]));
  }

  private static List<Expression> parse(String expression, ClassLoader classLoader) {
    final List<Expression> expressions = new ArrayList<>();
    String s = expression;
    int index;
    int end;
    // Uses the first '}' after "${" in the remaining text. Without one, everything left is kept as
    // one literal.
    while (((index = s.indexOf("${")) >= 0) && ((end = s.indexOf('}', index)) > index)) {
      // Text before the placeholder becomes a literal. It is skipped when the placeholder starts
      // at index 0, so no empty literal is added.
      if (index > 0) {
        expressions.add(new StringLiteralExpression(s.substring(0, index)));
      }
      final String variable = s.substring(index + 2, end);
      // Everything before the last dot is the class name. For example, "${a.b.C.NAME}" loads a.b.C
      // and looks up NAME. A placeholder without any dot makes lastIndexOf return -1, and
      // substring then throws StringIndexOutOfBoundsException.
      final String className = variable.substring(0, variable.lastIndexOf('.'));
      final String variableName = variable.substring(className.length() + 1);
      try {
        final Class<?> clazz = classLoader.loadClass(className);
        // getField only finds public fields, including inherited ones, and a non-public field
        // already raises NoSuchFieldException. In practice the check below therefore rejects
        // public fields that are not static.
        final Field field = clazz.getField(variableName);
        final int modifiers = field.getModifiers();
        if (!(Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers))) {
          throw new IllegalArgumentException("field '" + variableName + "' is not public and static");
        }
        expressions.add(new VariableExpression(variable, field));
      } catch (final ClassNotFoundException cnfe) {
        throw new IllegalArgumentException("could not load class '" + className + "'", cnfe);
      } catch (final NoSuchFieldException nsfe) {
        throw new IllegalArgumentException("could not find field '" + variable + "'", nsfe);
      }
      // Parsing continues after the closing '}'. When that brace is the last character, nothing is
      // left and the loop ends.
      s = end < (s.length() - 1) ? s.substring(end + 1) : "";
    }
    // Text after the last placeholder, or the whole input when there is no complete placeholder,
    // becomes one trailing literal.
    if (s.length() > 0) {
      expressions.add(new StringLiteralExpression(s));
    }
    return expressions;
  }

  /**
   * Type of the value the expression yields. The conversion methods use it to pick how to reach
   * the target type.
   */
  protected abstract Class<?> getType();

  /**
   * Java source text of the expression. For a literal, this includes the surrounding double
   * quotes.
   */
  protected abstract String toJavaExpression();

  /**
   * The value as a string, computed now; variables read their field at the time of the call.
   */
  protected abstract String toStringValue();

  @Override
  public String toString() {
    return toJavaExpression();
  }

  /**
   * For an Object target, the expression's own type is used instead, and the primitive flag is
   * forced off, so the result is boxed. For example, an int field converted to Object gives "new
   * Integer(p.C.N)". A String expression converted to Object is returned unchanged. Target types
   * other than the eight wrappers or primitives and String throw.
   */
  public final String convertToJavaExpression(Class<?> targetType) {
    boolean objectType = false;
    if (Introspector.areEqual(targetType, Object.class)) {
      objectType = true;
      targetType = getType();
    }
    if (Introspector.areEqual(targetType, Boolean.class) || Introspector.areEqual(targetType, Boolean.TYPE)) {
      return convertToBooleanJavaExpression(!objectType && targetType.isPrimitive());
    }
    if (Introspector.areEqual(targetType, Byte.class) || Introspector.areEqual(targetType, Byte.TYPE)) {
      return convertToByteJavaExpression(!objectType && targetType.isPrimitive());
    }
    if (Introspector.areEqual(targetType, Character.class) || Introspector.areEqual(targetType, Character.TYPE)) {
      return convertToCharJavaExpression(!objectType && targetType.isPrimitive());
    }
    if (Introspector.areEqual(targetType, Double.class) || Introspector.areEqual(targetType, Double.TYPE)) {
      return convertToDoubleJavaExpression(!objectType && targetType.isPrimitive());
    }
    if (Introspector.areEqual(targetType, Float.class) || Introspector.areEqual(targetType, Float.TYPE)) {
      return convertToFloatJavaExpression(!objectType && targetType.isPrimitive());
    }
    if (Introspector.areEqual(targetType, Integer.class) || Introspector.areEqual(targetType, Integer.TYPE)) {
      return convertToIntJavaExpression(!objectType && targetType.isPrimitive());
    }
    if (Introspector.areEqual(targetType, Long.class) || Introspector.areEqual(targetType, Long.TYPE)) {
      return convertToLongJavaExpression(!objectType && targetType.isPrimitive());
    }
    if (Introspector.areEqual(targetType, Short.class) || Introspector.areEqual(targetType, Short.TYPE)) {
      return convertToShortJavaExpression(!objectType && targetType.isPrimitive());
    }
    if (Introspector.areEqual(targetType, String.class)) {
      return convertToStringJavaExpression();
    }
    throw new IllegalArgumentException("cannot convert " + toJavaExpression() + " (" + getType() + ") to " + targetType);
  }

  /**
   * A literal is compared with its quotes still attached, so only text equal to true, ignoring
   * case, gives Boolean.TRUE. Any other text gives Boolean.FALSE without an error. A non-literal
   * string is compared by the generated code at runtime.
   */
  private String convertToBooleanJavaExpression(boolean primitive) {
    final Class<?> type = getType();
    if (type == String.class) {
      final String post = primitive ? ".booleanValue()" : "";
      if (this instanceof StringLiteralExpression) {
        return (toJavaExpression().equalsIgnoreCase("\"true\"") ? "Boolean.TRUE" : "Boolean.FALSE") + post;
      }
      return "(" + toJavaExpression() + ".equalsIgnoreCase(\"true\") ? Boolean.TRUE : Boolean.FALSE)" + post;
    }
    if (type == Boolean.class) {
      return primitive ? toJavaExpression() + ".booleanValue()" : toJavaExpression();
    }
    if (type == Boolean.TYPE) {
      return primitive ? toJavaExpression() : ("(" + toJavaExpression() + " ? Boolean.TRUE : Boolean.FALSE)");
    }
    throw new IllegalArgumentException("cannot convert " + toJavaExpression() + " (" + type + ") to " + (primitive ? "boolean" : "java.lang.Boolean"));
  }

  private String convertToByteJavaExpression(boolean primitive) {
    final Class<?> type = getType();
    if (type == String.class) {
      if (this instanceof StringLiteralExpression) {
        // The literal is parsed now, after its quotes are stripped; text that is not a valid byte
        // throws NumberFormatException here. The cast is needed because an int literal is not
        // narrowed when passed as a constructor argument, so new Byte(5) would not compile.
        byte value = Byte.parseByte(toJavaExpression().replace("\"", ""));
        return primitive ? "(byte)" + value : "new Byte((byte)" + value + ")";
      }
      // A non-literal string is parsed by the generated code at runtime, so a bad value fails only
      // when that code runs.
      final String value = "Byte.parseByte(" + toJavaExpression() + ")";
      return primitive ? value : "new Byte(" + value + ")";
    }
    if (type == Byte.class) {
      return primitive ? toJavaExpression() + ".byteValue()" : toJavaExpression();
    }
    if (type == Byte.TYPE) {
      return primitive ? toJavaExpression() : ("new Byte(" + toJavaExpression() + ")");
    }
    throw new IllegalArgumentException("cannot convert " + toJavaExpression() + " (" + type + ") to " + (primitive ? "byte" : "java.lang.Byte"));
  }

  private String convertToCharJavaExpression(boolean primitive) {
    final Class<?> type = getType();
    String value;
    if (type == String.class) {
      if (!(this instanceof StringLiteralExpression)) {
        value = toJavaExpression() + ".charAt(0)";
        return primitive ? value : "new Character(" + value + ")";
      }
      // Swapping the quotes for apostrophes turns the literal into a char literal. A length of 3
      // means exactly one character sits between them: "x" becomes 'x'. Any other length falls
      // through to the exception.
      value = toJavaExpression().replace("\"", "'");
      if (value.length() == 3) {
        return primitive ? value : "new Character(" + value + ")";
      }
    } else if (type == Character.class) {
      return primitive ? toJavaExpression() + ".charValue()" : toJavaExpression();
    } else if (type == Character.TYPE) {
      return primitive ? toJavaExpression() : ("new Character(" + toJavaExpression() + ")");
    }
    throw new IllegalArgumentException("cannot convert " + toJavaExpression() + " (" + type + ") to " + (primitive ? "char" : "java.lang.Character"));
  }

  private String convertToDoubleJavaExpression(boolean primitive) {
    final Class<?> type = getType();
    if (type == String.class) {
      if (this instanceof StringLiteralExpression) {
        final double value = Double.parseDouble(toJavaExpression().replace("\"", ""));
        // String.valueOf yields text such as 1.5 or 1.0E10, and both are valid Java double
        // literals.
        return primitive ? String.valueOf(value) : "new Double(" + value + ")";
      }
      final String value = "Double.parseDouble(" + toJavaExpression() + ")";
      return primitive ? value : "new Double(" + value + ")";
    }
    if (type == Double.class) {
      return primitive ? toJavaExpression() + ".doubleValue()" : toJavaExpression();
    }
    if (type == Double.TYPE) {
      return primitive ? toJavaExpression() : ("new Double(" + toJavaExpression() + ")");
    }
    // Member access binds tighter than the cast, so the cast widens the float that floatValue()
    // returns.
    if (type == Float.class) {
      final String value = "(double)" + toJavaExpression() + ".floatValue()";
      return primitive ? value : "new Double(" + value + ")";
    }
    if (type == Float.TYPE) {
      final String value = "(double)" + toJavaExpression();
      return primitive ? value : "new Double(" + value + ")";
    }
    throw new IllegalArgumentException("cannot convert " + toJavaExpression() + " (" + type + ") to " + (primitive ? "double" : "java.lang.Double"));
  }

  private String convertToFloatJavaExpression(boolean primitive) {
    final Class<?> type = getType();
    if (type == String.class) {
      if (this instanceof StringLiteralExpression) {
        final float value = Float.parseFloat(toJavaExpression().replace("\"", ""));
        // Without the f suffix, a decimal literal is a double and cannot be assigned to a float.
        // For example, "1.5" gives 1.5f or new Float(1.5).
        return primitive ? value + "f" : "new Float(" + value + ")";
      }
      final String value = "Float.parseFloat(" + toJavaExpression() + ")";
      return primitive ? value : "new Float(" + value + ")";
    }
    if (type == Float.class) {
      return primitive ? toJavaExpression() + ".floatValue()" : toJavaExpression();
    }
    if (type == Float.TYPE) {
      return primitive ? toJavaExpression() : ("new Float(" + toJavaExpression() + ")");
    }
    throw new IllegalArgumentException("cannot convert " + toJavaExpression() + " (" + type + ") to " + (primitive ? "float" : "java.lang.Float"));
  }

  private String convertToIntJavaExpression(boolean primitive) {
    final Class<?> type = getType();
    if (type == String.class) {
      if (this instanceof StringLiteralExpression) {
        final int value = Integer.parseInt(toJavaExpression().replace("\"", ""));
        // For example, the literal "42" gives 42, or new Integer(42) for the wrapper.
        return primitive ? String.valueOf(value) : "new Integer(" + value + ")";
      }
      final String value = "Integer.parseInt(" + toJavaExpression() + ")";
      return primitive ? value : "new Integer(" + value + ")";
    }
    if (type == Integer.class) {
      return primitive ? toJavaExpression() + ".intValue()" : toJavaExpression();
    }
    if (type == Integer.TYPE) {
      return primitive ? toJavaExpression() : ("new Integer(" + toJavaExpression() + ")");
    }
    // byte and short widen to int without loss, so a plain cast is enough.
    if ((type == Byte.TYPE) || (type == Short.TYPE)) {
      final String value = "(int)" + toJavaExpression();
      return primitive ? value : "new Integer(" + value + ")";
    }
    if ((type == Byte.class) || (type == Short.class)) {
      // The wrapper is unboxed first, and the cast then applies to that primitive result.
      final String value = "(int)" + toJavaExpression() + ((type == Byte.class) ? ".byteValue()" : ".shortValue()");
      return primitive ? value : "new Integer(" + value + ")";
    }
    throw new IllegalArgumentException("cannot convert " + toJavaExpression() + " (" + type + ") to " + (primitive ? "int" : "java.lang.Integer"));
  }

  private String convertToLongJavaExpression(boolean primitive) {
    final Class<?> type = getType();
    if (type == String.class) {
      if (this instanceof StringLiteralExpression) {
        final long value = Long.parseLong(toJavaExpression().replace("\"", ""));
        // The L suffix keeps values outside the int range compilable, for example 5000000000L or
        // new Long(5000000000L).
        return primitive ? value + "L" : "new Long(" + value + "L)";
      }
      final String value = "Long.parseLong(" + toJavaExpression() + ")";
      return primitive ? value : "new Long(" + value + ")";
    }
    if (type == Long.class) {
      return primitive ? toJavaExpression() + ".longValue()" : toJavaExpression();
    }
    if (type == Long.TYPE) {
      return primitive ? toJavaExpression() : ("new Long(" + toJavaExpression() + ")");
    }
    // byte, short and int all widen to long without loss.
    if ((type == Byte.TYPE) || (type == Short.TYPE) || (type == Integer.TYPE)) {
      final String value = "(long)" + toJavaExpression();
      return primitive ? value : "new Long(" + value + ")";
    }
    if ((type == Byte.class) || (type == Short.class) || (type == Integer.class)) {
      final String value = "(long)" + toJavaExpression() + ((type == Byte.class) ? ".byteValue()" : (type == Short.class) ? ".shortValue()" : ".intValue()");
      return primitive ? value : "new Long(" + value + ")";
    }
    throw new IllegalArgumentException("cannot convert " + toJavaExpression() + " (" + type + ") to " + (primitive ? "long" : "java.lang.Long"));
  }

  private String convertToShortJavaExpression(boolean primitive) {
    final Class<?> type = getType();
    if (type == String.class) {
      if (this instanceof StringLiteralExpression) {
        // As with byte, the cast makes the int literal a short, so the Short constructor accepts
        // it.
        final short value = Short.parseShort(toJavaExpression().replace("\"", ""));
        return primitive ? "(short)" + value : "new Short((short)" + value + ")";
      }
      final String value = "Short.parseShort(" + toJavaExpression() + ")";
      return primitive ? value : "new Short(" + value + ")";
    }
    if (type == Short.class) {
      return primitive ? toJavaExpression() + ".shortValue()" : toJavaExpression();
    }
    if (type == Short.TYPE) {
      return primitive ? toJavaExpression() : ("new Short(" + toJavaExpression() + ")");
    }
    if (type == Byte.class) {
      final String value = "(short)" + toJavaExpression() + ".byteValue()";
      return primitive ? value : "new Short(" + value + ")";
    }
    if (type == Byte.TYPE) {
      final String value = "(short)" + toJavaExpression();
      return primitive ? value : "new Short(" + value + ")";
    }
    throw new IllegalArgumentException("cannot convert " + toJavaExpression() + " (" + type + ") to " + (primitive ? "short" : "java.lang.Short"));
  }

  /**
   * Strings pass through unchanged, primitives go through String.valueOf, and any other object
   * type uses its toString().
   */
  private String convertToStringJavaExpression() {
    final Class<?> type = getType();
    if (type == String.class) {
      return toJavaExpression();
    }
    if (type.isPrimitive()) {
      return "String.valueOf(" + toJavaExpression() + ")";
    }
    return toJavaExpression() + ".toString()";
  }
}
