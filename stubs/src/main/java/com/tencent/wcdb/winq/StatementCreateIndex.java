// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

import java.util.ArrayList;
import java.util.List;

/** CREATE INDEX over some columns; the table and index name are given when the table is created. */
public class StatementCreateIndex {
    boolean ifNotExists;
    final List<String> columns = new ArrayList<>();

    public StatementCreateIndex() {
    }

    /** IF NOT EXISTS */
    public StatementCreateIndex q() {
        ifNotExists = true;
        return this;
    }

    /** The indexed columns. */
    public StatementCreateIndex r(Column... indexed) {
        for (Column column : indexed) {
            columns.add(column.getName());
        }
        return this;
    }

    public String getSQL(String indexName, String table) {
        StringBuilder builder = new StringBuilder("CREATE INDEX ");
        if (ifNotExists) {
            builder.append("IF NOT EXISTS ");
        }
        builder.append('`').append(indexName).append("` ON `").append(table).append("` (");
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append('`').append(columns.get(i)).append('`');
        }
        return builder.append(')').toString();
    }

    public List<String> getColumns() {
        return columns;
    }
}
