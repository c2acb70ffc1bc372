/*
 * Exercises Expression, which expands ${class.FIELD} placeholders in a value. The text can be
 * evaluated straight to a String through the given class loader, or turned into Java source text
 * that converts the literal or field to a target type. It checks that the field is read at each
 * evaluation, and that literals and field references are converted to various target types.
 * Non-static fields, unknown classes, non-numeric literals for int and long fields for int targets
 * are refused.
 */
package de.dorlaza.jiac.common.aamm.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ExpressionTest {

	/**
	 * Not final, so the test can change it and see the new value on the next evaluation.
	 */
	public static String NAME = "first";

	/**
	 * A long field, used to show that it cannot be converted to an int target.
	 */
	public static long BIG = 5L;

	/**
	 * An instance field, which an expression may not name.
	 */
	public String notStatic = "x";

	private final ClassLoader loader = getClass().getClassLoader();

	/**
	 * The closing brace is appended per use, for example PREFIX + "NAME}".
	 */
	private static final String PREFIX = "${" + ExpressionTest.class.getName() + ".";

	@Test
	public void evaluatesFieldExpressions() {
		String expression = "x=" + PREFIX + "NAME}!";
		assertEquals("x=first!", Expression.parseAndConvertToStringValue(expression, loader));
		NAME = "second";
		// The same expression gives the new value, so the field is read at each evaluation rather
		// than when the expression is first parsed.
		assertEquals("x=second!", Expression.parseAndConvertToStringValue(expression, loader));

		Expression literal = Expression.parseAndConvertToJavaExpression("42", loader);
		// The literal 42 becomes a primitive literal, a boxed constructor call, a quoted string, a
		// false boolean, a float literal with f suffix, or for 5000000000 a long literal with L
		// suffix.
		assertEquals("42", literal.convertToJavaExpression(int.class));
		assertEquals("new Integer(42)", literal.convertToJavaExpression(Integer.class));
		assertEquals("\"42\"", literal.convertToJavaExpression(String.class));
		assertEquals("Boolean.FALSE.booleanValue()", literal.convertToJavaExpression(boolean.class));
		assertEquals("42.0f", literal.convertToJavaExpression(float.class));
		assertEquals("5000000000L", Expression.parseAndConvertToJavaExpression("5000000000", loader).convertToJavaExpression(long.class));

		Expression variable = Expression.parseAndConvertToJavaExpression(PREFIX + "NAME}", loader);
		String name = ExpressionTest.class.getName() + ".NAME";
		// A field reference cannot be converted in advance, so the generated code parses the field
		// at run time: parseInt for int, with boxing for Integer, and a case-insensitive compare
		// with "true" for boolean.
		assertEquals("Integer.parseInt(" + name + ")", variable.convertToJavaExpression(int.class));
		assertEquals("new Integer(Integer.parseInt(" + name + "))", variable.convertToJavaExpression(Integer.class));
		assertEquals(name, variable.convertToJavaExpression(String.class));
		assertEquals("(" + name + ".equalsIgnoreCase(\"true\") ? Boolean.TRUE : Boolean.FALSE).booleanValue()",
				variable.convertToJavaExpression(boolean.class));
	}

	@Test
	public void refusesInvalidExpressions() {
		for (String expression : new String[] { PREFIX + "notStatic}", "${x.Missing.FIELD}" }) {
			try {
				Expression.parseAndConvertToStringValue(expression, loader);
				fail(expression);
			} catch (IllegalArgumentException e) {
				// refused
			}
		}
		try {
			// The literal is parsed as a number when the conversion is requested, so "abc" fails
			// there with NumberFormatException.
			Expression.parseAndConvertToJavaExpression("abc", loader).convertToJavaExpression(int.class);
			fail();
		} catch (NumberFormatException e) {
			// refused
		}
		try {
			Expression.parseAndConvertToJavaExpression(PREFIX + "BIG}", loader).convertToJavaExpression(int.class);
			fail();
		} catch (IllegalArgumentException e) {
			// refused
		}
	}
}
