// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.tencent.wcdb.winq.ColumnType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.orm.ColumnField;
import app.orm.ObjectBinding;

/**
 * One SQL statement on Android's SQLite. Values are bound by 1-based position, result columns are
 * read by 0-based position. A SELECT (or other row-returning statement) is run on the first step and
 * then walks its rows; any other statement runs once per step with the values bound at that time.
 */
public class PreparedStatement {
    private final Handle handle;
    private final String sql;
    private final boolean returnsRows;
    private Object[] values = new Object[8];
    private int maxIndex;
    private Cursor cursor;
    private boolean done;
    private long lastInsertRowId = -1;
    private int changes;

    PreparedStatement(Handle handle, String sql) {
        this.handle = handle;
        this.sql = handle.getDatabase().forFts4(sql);
        String head = sql.trim().toUpperCase(java.util.Locale.ROOT);
        // Whether the statement returns rows is guessed from its first keyword. Any other
        // statement, such as an INSERT with RETURNING, runs as a single write. SQLite steps every
        // statement the same way, whatever kind it is.
        this.returnsRows = head.startsWith("SELECT") || head.startsWith("WITH") || head.startsWith("PRAGMA")
                || head.startsWith("VALUES") || head.startsWith("EXPLAIN");
    }

    public String getSQL() {
        return sql;
    }

    private void bind(int index, Object value) {
        if (index >= values.length) {
            values = Arrays.copyOf(values, Math.max(index + 1, values.length * 2));
        }
        values[index] = value;
        maxIndex = Math.max(maxIndex, index);
    }

    // ---- binding, 1-based ----

    public void E(int index, String value) {
        bind(index, value);
    }

    public void bindText(String value, int index) {
        bind(index, value);
    }

    public void Y1(int index) {
        bind(index, null);
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    private void bindNumber(int index, Number value) {
        if (value == null) {
            bind(index, null);
        } else if (value instanceof Double || value instanceof Float) {
            bind(index, value.doubleValue());
        } else {
            bind(index, value.longValue());
        }
    }

    private void bindBoolean(int index, Boolean value) {
        bind(index, value == null ? null : (value ? 1L : 0L));
    }

    public void u(int index, Number value) {
        bindNumber(index, value);
    }

    public void x(int index, Number value) {
        bindNumber(index, value);
    }

    public void z(Number value, int index) {
        bindNumber(index, value);
    }

    public void r(Number value, int index) {
        bindNumber(index, value);
    }

    public void bindInteger(Number value, int index) {
        bindNumber(index, value);
    }

    public void p(int index, Boolean value) {
        bindBoolean(index, value);
    }

    public void q(Boolean value, int index) {
        bindBoolean(index, value);
    }

    public void bindBool(Boolean value, int index) {
        bindBoolean(index, value);
    }

    /**
     * In this stub, an integral Number passed here is bound as an INTEGER. WCDB's bindDouble takes
     * a double, so it always binds REAL.
     */
    public void bindDouble(Number value, int index) {
        bindNumber(index, value);
    }

    public void bindBLOB(byte[] value, int index) {
        bind(index, value);
    }

    /** Binds the value by its Java type (null, Number, Boolean, byte[], else text). */
    public void bindValue(Object value, int index) {
        if (value instanceof Boolean) {
            bind(index, ((Boolean) value) ? 1L : 0L);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            bind(index, ((Number) value).longValue());
        } else if (value instanceof Float) {
            bind(index, ((Float) value).doubleValue());
        } else if (value == null || value instanceof Long || value instanceof Double || value instanceof byte[]) {
            bind(index, value);
        } else {
            bind(index, value.toString());
        }
    }

    /** Forgets the bound values and the current result, so the statement can run again. */
    public void reset() {
        // This also clears every bound value. SQLite's statement reset leaves the bindings in
        // place for the next run.
        closeCursor();
        Arrays.fill(values, null);
        maxIndex = 0;
        done = false;
    }

    // ---- running ----

    /** Runs the statement (first call) or moves to the next row. */
    public void h0() {
        step();
    }

    public void step() {
        SQLiteDatabase db = handle.sqlite();
        if (!returnsRows) {
            long start = System.nanoTime();
            SQLiteStatement statement = null;
            try {
                // The SQL is compiled again on each step and closed afterwards. A native prepared
                // statement is compiled once and then reused.
                statement = db.compileStatement(sql);
                for (int i = 1; i <= maxIndex; i++) {
                    bindOnto(statement, i, values[i]);
                }
                String head = sql.trim().toUpperCase(java.util.Locale.ROOT);
                if (head.startsWith("INSERT") || head.startsWith("REPLACE")) {
                    lastInsertRowId = statement.executeInsert();
                } else if (head.startsWith("UPDATE") || head.startsWith("DELETE")) {
                    changes = statement.executeUpdateDelete();
                } else {
                    statement.execute();
                }
            } catch (SQLiteException e) {
                throw handle.fail(e, sql);
            } finally {
                if (statement != null) {
                    statement.close();
                }
            }
            handle.traced(sql, System.nanoTime() - start);
            done = true;
            return;
        }
        if (cursor == null) {
            long start = System.nanoTime();
            // The values are copied at the first step. Binding after that has no effect on this
            // query until reset() is called.
            final Object[] bound = Arrays.copyOf(values, maxIndex + 1);
            try {
                cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
                    for (int i = 1; i < bound.length; i++) {
                        bindOnto(query, i, bound[i]);
                    }
                    return new SQLiteCursor(driver, editTable, query);
                }, sql, null, null);
                // An Android cursor runs its query lazily. Counting the rows forces the query to
                // run now, so an SQL error is caught by the handler below, and the first result
                // window is filled in one go. A native step reads one row at a time instead.
                cursor.getCount();
            } catch (SQLiteException e) {
                throw handle.fail(e, sql);
            }
            handle.traced(sql, System.nanoTime() - start);
        }
        done = !cursor.moveToNext();
    }

    private static void bindOnto(android.database.sqlite.SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Long) {
            program.bindLong(index, (Long) value);
        } else if (value instanceof Double) {
            program.bindDouble(index, (Double) value);
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            program.bindString(index, value.toString());
        }
    }

    /** Row id of the last row this statement inserted (-1 when none). */
    public long getLastInsertedRowId() {
        return lastInsertRowId;
    }

    /** Rows changed by the last UPDATE or DELETE run. */
    public int getChanges() {
        return changes;
    }

    /** True once a statement has run, or a query has passed its last row. */
    public boolean isDone() {
        return done;
    }

    // ---- reading, 0-based ----

    public ColumnType O(int index) {
        return getColumnType(index);
    }

    public ColumnType getColumnType(int index) {
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return ColumnType.Integer;
            case Cursor.FIELD_TYPE_FLOAT:
                return ColumnType.Float;
            case Cursor.FIELD_TYPE_STRING:
                return ColumnType.Text;
            case Cursor.FIELD_TYPE_BLOB:
                return ColumnType.BLOB;
            default:
                return ColumnType.Null;
        }
    }

    public String W(int index) {
        return getText(index);
    }

    public String getText(int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    public long getLong(int index) {
        return cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    public int getInt(int index) {
        return cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public double getDouble(int index) {
        return cursor.isNull(index) ? 0.0 : cursor.getDouble(index);
    }

    public boolean N(int index) {
        return getBool(index);
    }

    public boolean getBool(int index) {
        return getLong(index) != 0;
    }

    public byte[] getBLOB(int index) {
        return cursor.isNull(index) ? null : cursor.getBlob(index);
    }

    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    public String getColumnName(int index) {
        return cursor.getColumnName(index);
    }

    // ---- objects ----

    /** Runs the query and reads every row as an object of cls, with the columns in the order of fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ArrayList L(ColumnField[] fields, Class cls) {
        ArrayList<Object> result = new ArrayList<>();
        ObjectBinding binding = fields[0].binding;
        step();
        while (!done) {
            result.add(extract(binding, fields, cls));
            step();
        }
        return result;
    }

    /** Reads the current row as an object of cls. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getOneObject(ColumnField[] fields, Class cls) {
        return (T) extract(fields[0].binding, fields, cls);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object extract(ObjectBinding binding, ColumnField[] fields, Class cls) {
        try {
            return binding.extractObject(fields, this, cls);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Binds every field of obj at positions 1..n. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bindObject(Object obj, ColumnField[] fields) {
        ObjectBinding binding = fields[0].binding;
        for (int i = 0; i < fields.length; i++) {
            ColumnField field = fields[i];
            if (field.autoIncrement && binding.isAutoIncrement(obj)) {
                bind(i + 1, null);
            } else {
                binding.bindField(obj, field, i + 1, this);
            }
        }
    }

    /** Every remaining row as a list of its column values. */
    public List<Object[]> getMultiRows() {
        List<Object[]> rows = new ArrayList<>();
        step();
        while (!done) {
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        row[i] = cursor.getLong(i);
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        row[i] = cursor.getDouble(i);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        row[i] = cursor.getString(i);
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        row[i] = cursor.getBlob(i);
                        break;
                    default:
                        row[i] = null;
                }
            }
            rows.add(row);
            step();
        }
        return rows;
    }

    private void closeCursor() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /** Releases the statement. */
    public void J() {
        closeCursor();
        handle.forget(this);
    }

    public void finalizeStatement() {
        J();
    }
}
