// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

import java.util.ArrayList;

/** A table column by name. */
public class Column extends ExpressionOperable {
    private final String name;

    public Column(String name) {
        super("`" + name + "`", new ArrayList<>());
        this.name = name;
    }

    /** The second argument names the table binding the column belongs to; only the name is used. */
    public Column(String name, Object binding) {
        this(name);
    }

    public String getName() {
        return name;
    }
}
