// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Something that can stand in an expression (a column or an expression). Every operator returns a new
 * Expression whose SQL carries '?' placeholders; the values go to its args in the same order.
 */
public abstract class ExpressionOperable {
    private static final String[] BINARY_OPERATORS = {
            null, "||", "*", "/", "%", "+", "-", "<<", ">>", "&", "|",
            "<", "<=", ">", ">=", "=", "!=", "IS", "IS NOT", "AND", "OR", "LIKE", "GLOB", "REGEXP", "MATCH"
    };

    final String sql;
    final List<Object> args;

    ExpressionOperable(String sql, List<Object> args) {
        this.sql = sql;
        this.args = args;
    }

    /** The SQL text with '?' placeholders. */
    public String getDescription() {
        return sql;
    }

    /** The values for the placeholders, in order. */
    public List<Object> getArgs() {
        return Collections.unmodifiableList(args);
    }

    private Expression binary(String operator, Object value) {
        List<Object> all = new ArrayList<>(args);
        String right;
        if (value instanceof ExpressionOperable) {
            ExpressionOperable other = (ExpressionOperable) value;
            all.addAll(other.args);
            right = other.sql;
        } else if (value == null) {
            right = "NULL";
        } else {
            all.add(value instanceof Boolean ? (((Boolean) value) ? 1L : 0L) : value);
            right = "?";
        }
        return new Expression("(" + sql + " " + operator + " " + right + ")", all);
    }

    /** Applies the binary operator with the given code (11 &lt;, 12 &lt;=, 13 &gt;, 14 &gt;=, 15 =, 16 !=, ...). */
    public Expression r(int operatorType, Object value) {
        if (operatorType <= 0 || operatorType >= BINARY_OPERATORS.length) {
            throw new IllegalArgumentException("operator " + operatorType);
        }
        return binary(BINARY_OPERATORS[operatorType], value);
    }

    public Expression r(int operatorType, long value) {
        return r(operatorType, (Object) value);
    }

    public Expression operate(int operatorType, Object value) {
        return r(operatorType, value);
    }

    public Expression operate(int operatorType, long value) {
        return r(operatorType, (Object) value);
    }

    public Expression E(String value) {
        return binary("=", value);
    }

    public Expression E(Object value) {
        return binary("=", value);
    }

    public Expression eq(String value) {
        return binary("=", value);
    }

    public Expression eq(long value) {
        return binary("=", value);
    }

    public Expression eq(int value) {
        return binary("=", (long) value);
    }

    public Expression eq(boolean value) {
        return binary("=", value);
    }

    public Expression eq(Object value) {
        return binary("=", value);
    }

    public Expression areEqual(String value) {
        return binary("=", value);
    }

    public Expression areEqual(Object value) {
        return binary("=", value);
    }

    public Expression z(long value) {
        return binary("=", value);
    }

    public Expression z(int value) {
        return binary("=", (long) value);
    }

    public Expression matchesValue(long value) {
        return binary("=", value);
    }

    public Expression matchesValue(int value) {
        return binary("=", (long) value);
    }

    public Expression gt(long value) {
        return binary(">", value);
    }

    public Expression gt(Object value) {
        return binary(">", value);
    }

    /** AND */
    public Expression q(ExpressionOperable other) {
        return binary("AND", other);
    }

    public Expression and(ExpressionOperable other) {
        return binary("AND", other);
    }

    /** OR */
    public Expression T(ExpressionOperable other) {
        return binary("OR", other);
    }

    public Expression or(ExpressionOperable other) {
        return binary("OR", other);
    }

    /** IS NULL */
    public Expression O() {
        return new Expression("(" + sql + " IS NULL)", new ArrayList<>(args));
    }

    /** Holds as a truth value: not null and not zero. */
    public Expression x() {
        return new Expression("(" + sql + " != 0)", new ArrayList<>(args));
    }

    /** IN (values) */
    public Expression J(Collection<?> values) {
        List<Object> all = new ArrayList<>(args);
        StringBuilder builder = new StringBuilder("(").append(sql).append(" IN (");
        int i = 0;
        for (Object value : values) {
            if (i++ > 0) {
                builder.append(", ");
            }
            if (value == null) {
                builder.append("NULL");
            } else {
                builder.append('?');
                all.add(value instanceof Boolean ? (((Boolean) value) ? 1L : 0L) : value);
            }
        }
        return new Expression(builder.append("))").toString(), all);
    }

    public Expression in(Collection<?> values) {
        return J(values);
    }

    public Expression inList(Collection<?> values) {
        return J(values);
    }

    public OrderingTerm W(Order order) {
        return new OrderingTerm(this, order);
    }

    public OrderingTerm order(Order order) {
        return new OrderingTerm(this, order);
    }
}
