// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

import java.util.ArrayList;
import java.util.List;

/** A column definition: name, type and constraints. */
public class ColumnDef {
    final String name;
    final ColumnType type;
    final List<ColumnConstraint> constraints = new ArrayList<>();

    public ColumnDef(Column column, ColumnType type) {
        this.name = column.getName();
        this.type = type;
    }

    public ColumnDef q(ColumnConstraint constraint) {
        constraints.add(constraint);
        return this;
    }

    public String getName() {
        return name;
    }

    /** "name TYPE constraints" for an ordinary table. */
    public String getSQL() {
        StringBuilder builder = new StringBuilder("`").append(name).append("` ").append(type.sqlName);
        for (ColumnConstraint c : constraints) {
            if (c.primaryKey) {
                builder.append(" PRIMARY KEY");
                if (c.autoIncrement) {
                    builder.append(" AUTOINCREMENT");
                }
            }
            if (c.notNull) {
                builder.append(" NOT NULL");
            }
        }
        return builder.toString();
    }

    /** "name TYPE" with no constraint, for adding the column to an existing table. */
    public String getPlainSQL() {
        return "`" + name + "` " + type.sqlName;
    }

    public boolean isUnIndexed() {
        for (ColumnConstraint c : constraints) {
            if (c.unIndexed) {
                return true;
            }
        }
        return false;
    }
}
