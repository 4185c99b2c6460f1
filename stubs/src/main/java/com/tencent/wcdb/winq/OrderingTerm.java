// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

import java.util.List;

/** One term of an ORDER BY clause. */
public class OrderingTerm {
    final ExpressionOperable expression;
    final Order order;

    OrderingTerm(ExpressionOperable expression, Order order) {
        this.expression = expression;
        this.order = order;
    }

    /** Appends the term's SQL to the builder and its parameter values to args. */
    public String getSQL(List<Object> args) {
        args.addAll(expression.args);
        return expression.sql + (order == Order.Desc ? " DESC" : order == Order.Asc ? " ASC" : "");
    }
}
