/*
 * Holds plain text: its Java form is the text inside double quotes, and its string value is the
 * text itself.
 */
package de.dorlaza.jiac.common.aamm.check;

class StringLiteralExpression extends Expression {

  private final String _literalValue;

  StringLiteralExpression(String literalValue) {
    _literalValue = literalValue;
  }

  @Override
  protected String toJavaExpression() {
    return "\"" + _literalValue + "\"";
  }

  @Override
  protected Class<?> getType() {
    return String.class;
  }

  @Override
  protected String toStringValue() {
    return _literalValue;
  }
}
