// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

/** Storage type of a column or of a value in a result row. */
public enum ColumnType {
    Null("NULL"), Integer("INTEGER"), Float("REAL"), Text("TEXT"), BLOB("BLOB");

    final String sqlName;

    ColumnType(String sqlName) {
        this.sqlName = sqlName;
    }
}
