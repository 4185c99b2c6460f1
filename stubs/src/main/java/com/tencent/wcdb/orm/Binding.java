// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.orm;

import com.tencent.wcdb.core.Handle;
import com.tencent.wcdb.core.PreparedStatement;
import com.tencent.wcdb.base.WCDBException;
import com.tencent.wcdb.winq.ColumnDef;
import com.tencent.wcdb.winq.StatementCreateIndex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The table layout of one ORM class: column definitions, indexes and, for a full-text table, its
 * module and module arguments. Creating a table that exists adds the columns it lacks.
 */
public class Binding {
    private final List<ColumnDef> columnDefs = new ArrayList<>();
    private final List<StatementCreateIndex> indexes = new ArrayList<>();
    private String virtualModule;
    private final List<String> moduleArguments = new ArrayList<>();

    public Binding() {
    }

    /** Adds a column definition. */
    public Binding p(ColumnDef columnDef) {
        columnDefs.add(columnDef);
        return this;
    }

    public Binding addColumnDef(ColumnDef columnDef) {
        return p(columnDef);
    }

    /** Adds an index, created with the table. */
    public Binding q(StatementCreateIndex index) {
        indexes.add(index);
        return this;
    }

    /** Makes the table a full-text (FTS5) table. */
    public Binding r() {
        virtualModule = "fts5";
        return this;
    }

    /** Adds a module argument of the full-text table, e.g. "tokenize = ...". */
    public Binding u(String argument) {
        moduleArguments.add(argument);
        return this;
    }

    /** The binding itself, for columns to name their table binding. */
    public Binding E() {
        return this;
    }

    private static void run(Handle handle, String sql) {
        PreparedStatement statement = handle.o0(sql);
        statement.step();
        statement.J();
    }

    private static Set<String> existingColumns(Handle handle, String table) {
        Set<String> names = new HashSet<>();
        PreparedStatement statement = handle.o0("PRAGMA table_info(`" + table + "`)");
        for (Object[] row : statement.getMultiRows()) {
            names.add(String.valueOf(row[1]));
        }
        statement.J();
        return names;
    }

    /** CREATE TABLE (or add the missing columns) and its indexes; false on error, see handle.h0(). */
    public boolean x(String table, Handle handle) {
        try {
            Set<String> existing = existingColumns(handle, table);
            if (existing.isEmpty()) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table).append("` (");
                for (int i = 0; i < columnDefs.size(); i++) {
                    if (i > 0) {
                        sql.append(", ");
                    }
                    sql.append(columnDefs.get(i).getSQL());
                }
                run(handle, sql.append(')').toString());
            } else {
                for (ColumnDef def : columnDefs) {
                    if (!existing.contains(def.getName())) {
                        run(handle, "ALTER TABLE `" + table + "` ADD COLUMN " + def.getPlainSQL());
                    }
                }
            }
            for (int i = 0; i < indexes.size(); i++) {
                run(handle, indexes.get(i).getSQL(table + "_index" + (i == 0 ? "" : "_" + i), table));
            }
            return true;
        } catch (WCDBException e) {
            return false;
        }
    }

    /**
     * CREATE VIRTUAL TABLE with the full-text module. Columns marked unindexed are stored but not
     * searched. Tokenizer arguments naming a tokenizer SQLite lacks are left out, so SQLite's own
     * tokenizer is used. Without FTS5 the table is made with FTS4, and without either as an
     * ordinary table.
     */
    public boolean z(String table, Handle handle) {
        List<String> arguments = new ArrayList<>();
        for (String argument : moduleArguments) {
            if (!argument.replace(" ", "").startsWith("tokenize=wcdb_")) {
                arguments.add(argument);
            }
        }
        StringBuilder fts5 = new StringBuilder("CREATE VIRTUAL TABLE IF NOT EXISTS `").append(table)
                .append("` USING ").append(virtualModule == null ? "fts5" : virtualModule).append('(');
        StringBuilder fts4 = new StringBuilder("CREATE VIRTUAL TABLE IF NOT EXISTS `").append(table)
                .append("` USING fts4(");
        StringBuilder plain = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table).append("` (");
        for (int i = 0; i < columnDefs.size(); i++) {
            ColumnDef def = columnDefs.get(i);
            String separator = i > 0 ? ", " : "";
            fts5.append(separator).append('`').append(def.getName()).append('`');
            if (def.isUnIndexed()) {
                fts5.append(" UNINDEXED");
            }
            fts4.append(separator).append('`').append(def.getName()).append('`');
            plain.append(separator).append(def.getPlainSQL());
        }
        for (String argument : arguments) {
            fts5.append(", ").append(argument);
            fts4.append(", ").append(argument);
        }
        for (ColumnDef def : columnDefs) {
            if (def.isUnIndexed()) {
                fts4.append(", notindexed=`").append(def.getName()).append('`');
            }
        }
        if (handle.tryExecute(fts5.append(')').toString())) {
            return true;
        }
        if (handle.tryExecute(fts4.append(')').toString())) {
            handle.getDatabase().fts4 = true;
            return true;
        }
        try {
            run(handle, plain.append(')').toString());
            return true;
        } catch (WCDBException e) {
            return false;
        }
    }
}
