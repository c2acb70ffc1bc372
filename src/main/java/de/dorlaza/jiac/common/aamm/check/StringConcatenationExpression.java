/*
 * Joins two or more parts into one String-typed expression. Its Java form links their source with
 * '+', and its string value concatenates their current values.
 */
package de.dorlaza.jiac.common.aamm.check;

class StringConcatenationExpression extends Expression {

  private final Expression[] _expressions;

  /**
   * A single part is never wrapped, because merge returns it directly.
   */
  StringConcatenationExpression(Expression... expressions) {
    if (expressions.length <= 1) {
      throw new IllegalArgumentException("expressions must contain at least two expressions");
    }
    _expressions = expressions;
  }

  @Override
  protected String toJavaExpression() {
    final StringBuilder result = new StringBuilder();
    final int last = _expressions.length - 1;
    // '+' is placed only between parts. For example, three parts give "a"+p.C.N+"b".
    for (int i = 0; i <= last; i++) {
      result.append(_expressions[i].toJavaExpression());
      if (i < last) {
        result.append('+');
      }
    }
    return result.toString();
  }

  @Override
  protected Class<?> getType() {
    return String.class;
  }

  @Override
  protected String toStringValue() {
    final StringBuilder builder = new StringBuilder();
    for (final Expression e : _expressions) {
      builder.append(e.toStringValue());
    }
    return builder.toString();
  }
}
