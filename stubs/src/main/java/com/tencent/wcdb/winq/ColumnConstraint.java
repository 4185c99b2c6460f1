// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

/** Constraint of a column definition. */
public class ColumnConstraint {
    boolean primaryKey;
    boolean autoIncrement;
    boolean notNull;
    boolean unIndexed;

    public ColumnConstraint() {
    }

    /** PRIMARY KEY */
    public ColumnConstraint u() {
        primaryKey = true;
        return this;
    }

    /** AUTOINCREMENT (with PRIMARY KEY) */
    public ColumnConstraint q() {
        autoIncrement = true;
        return this;
    }

    /** NOT NULL */
    public ColumnConstraint r() {
        notNull = true;
        return this;
    }

    /** UNINDEXED (full-text tables: the column is stored, not searched) */
    public ColumnConstraint x() {
        unIndexed = true;
        return this;
    }
}
