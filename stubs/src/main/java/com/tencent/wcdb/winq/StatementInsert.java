// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

/** INSERT INTO table (columns) VALUES (?, ...). */
public class StatementInsert {
    String table;
    String[] columns = new String[0];
    int valueCount;
    boolean orReplace;

    public StatementInsert() {
    }

    /** INSERT INTO table */
    public StatementInsert insertInto(String table) {
        this.table = table;
        return this;
    }

    /** The columns written. */
    public StatementInsert columns(Column[] columns) {
        this.columns = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            this.columns[i] = columns[i].getName();
        }
        return this;
    }

    /** VALUES with this many '?' placeholders. */
    public StatementInsert valuesWithBindParameters(int count) {
        this.valueCount = count;
        return this;
    }

    public StatementInsert orReplace() {
        this.orReplace = true;
        return this;
    }

    public String getSQL() {
        StringBuilder builder = new StringBuilder(orReplace ? "INSERT OR REPLACE INTO `" : "INSERT INTO `")
                .append(table).append("` (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append('`').append(columns[i]).append('`');
        }
        builder.append(") VALUES (");
        int count = valueCount > 0 ? valueCount : columns.length;
        for (int i = 0; i < count; i++) {
            builder.append(i > 0 ? ", ?" : "?");
        }
        return builder.append(')').toString();
    }
}
