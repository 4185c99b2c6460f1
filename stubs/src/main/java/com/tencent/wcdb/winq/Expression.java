// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

import java.util.List;

/** A condition or value expression: SQL text with '?' placeholders and the values bound to them. */
public class Expression extends ExpressionOperable {
    public Expression(String sql, List<Object> args) {
        super(sql, args);
    }
}
