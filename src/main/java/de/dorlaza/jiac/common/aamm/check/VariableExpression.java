/*
 * Refers to a public static field by its placeholder text. Its Java form is that text, its type is
 * the field's declared type, and its value is read when requested.
 */
package de.dorlaza.jiac.common.aamm.check;

import java.lang.reflect.Field;

class VariableExpression extends Expression {

  private final String _variable;

  private final Field _field;

  VariableExpression(String variable, Field field) {
    _variable = variable;
    _field = field;
  }

  @Override
  protected String toJavaExpression() {
    return _variable;
  }

  @Override
  protected Class<?> getType() {
    return _field.getType();
  }

  @Override
  protected String toStringValue() {
    try {
      // For a static field the argument to get is ignored, and a null value becomes the text
      // "null". Any reflection failure is wrapped in an IllegalStateException.
      return String.valueOf(_field.get(_field.getDeclaringClass()));
    } catch (final Exception e) {
      throw new IllegalStateException("could not read field '" + _field + "'", e);
    }
  }
}
