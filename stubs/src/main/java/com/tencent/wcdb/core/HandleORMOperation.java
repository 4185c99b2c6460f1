// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.core;

import com.tencent.wcdb.chaincall.Insert;
import com.tencent.wcdb.winq.Expression;
import com.tencent.wcdb.winq.OrderingTerm;
import com.tencent.wcdb.winq.StatementInsert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.orm.ColumnField;

/**
 * The operations shared by a database and a handle: raw SQL, transactions and reading/writing
 * objects through their ORM bindings. Conditions and orders are built with winq expressions, and
 * their values are bound as parameters.
 */
public abstract class HandleORMOperation {

    /** A handle to run on; a handle returns itself, a database a new one. */
    abstract Handle acquireHandle();

    /** Gives back a handle got from acquireHandle. */
    abstract void releaseHandle(Handle handle);

    /** The handle of the database. */
    public Handle getHandle() {
        return acquireHandle();
    }

    // ---- raw SQL ----

    /** Runs one SQL statement. */
    public void q(String sql) {
        Handle handle = acquireHandle();
        try {
            // In this stub, preparing only records the SQL text, and a malformed statement fails
            // later at step(). WCDB compiles the statement when it is prepared, so it reports the
            // error here.
            PreparedStatement statement = handle.o0(sql);
            statement.step();
            statement.J();
        } finally {
            releaseHandle(handle);
        }
    }

    public void refresh(String sql) {
        q(sql);
    }

    public void execute(String sql) {
        q(sql);
    }

    // ---- transactions ----

    /** Runs the work in a transaction, committed when it returns true. */
    public void u(Transaction transaction) {
        Handle handle = acquireHandle();
        try {
            handle.runTransaction(transaction);
        } finally {
            releaseHandle(handle);
        }
    }

    public void transaction(Transaction transaction) {
        u(transaction);
    }

    public void runTransaction(Transaction transaction) {
        u(transaction);
    }

    // ---- reading objects ----

    private static String columnList(ColumnField<?>[] fields) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append('`').append(fields[i].columnName).append('`');
        }
        return builder.toString();
    }

    private <T> ArrayList<T> select(ColumnField<T>[] fields, String table, Expression condition,
                                    OrderingTerm order, long limit) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT ").append(columnList(fields))
                .append(" FROM `").append(table).append('`');
        if (condition != null) {
            sql.append(" WHERE ").append(condition.getDescription());
            args.addAll(condition.getArgs());
        }
        if (order != null) {
            sql.append(" ORDER BY ").append(order.getSQL(args));
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        Handle handle = acquireHandle();
        try {
            PreparedStatement statement = handle.o0(sql.toString());
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(args.get(i), i + 1);
            }
            @SuppressWarnings("unchecked")
            ArrayList<T> result = statement.L(fields, fields[0].binding.bindingType());
            statement.J();
            return result;
        } finally {
            releaseHandle(handle);
        }
    }

    private <T> T first(ColumnField<T>[] fields, String table, Expression condition, OrderingTerm order) {
        ArrayList<T> rows = select(fields, table, condition, order, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first object matching the condition, or null. */
    public <T> T L(ColumnField<T>[] fields, String table, Expression condition) {
        return first(fields, table, condition, null);
    }

    public <T> T L(ColumnField<T>[] fields, String table) {
        return first(fields, table, null, null);
    }

    public <T> T N(ColumnField<T>[] fields, String table, Expression condition, OrderingTerm order) {
        return first(fields, table, condition, order);
    }

    public <T> T getFirstObject(ColumnField<T>[] fields, String table, Expression condition) {
        return first(fields, table, condition, null);
    }

    public <T> T getFirstObject(ColumnField<T>[] fields, String table) {
        return first(fields, table, null, null);
    }

    public <T> T getFirstObject(ColumnField<T>[] fields, String table, Expression condition, OrderingTerm order) {
        return first(fields, table, condition, order);
    }

    /** Every object matching the condition. */
    public <T> ArrayList<T> z(ColumnField<T>[] fields, String table, Expression condition) {
        return select(fields, table, condition, null, -1);
    }

    public <T> ArrayList<T> z(ColumnField<T>[] fields, String table) {
        return select(fields, table, null, null, -1);
    }

    public <T> ArrayList<T> E(ColumnField<T>[] fields, String table, Expression condition, OrderingTerm order) {
        return select(fields, table, condition, order, -1);
    }

    public <T> ArrayList<T> J(ColumnField<T>[] fields, String table, Expression condition, OrderingTerm order,
                              long limit) {
        return select(fields, table, condition, order, limit);
    }

    public <T> ArrayList<T> getAllObjects(ColumnField<T>[] fields, String table, Expression condition) {
        return select(fields, table, condition, null, -1);
    }

    public <T> ArrayList<T> getAllObjects(ColumnField<T>[] fields, String table) {
        return select(fields, table, null, null, -1);
    }

    public <T> ArrayList<T> getAllObjects(ColumnField<T>[] fields, String table, Expression condition,
                                          OrderingTerm order) {
        return select(fields, table, condition, order, -1);
    }

    public <T> ArrayList<T> getAllObjects(ColumnField<T>[] fields, String table, Expression condition,
                                          OrderingTerm order, long limit) {
        return select(fields, table, condition, order, limit);
    }

    public <T> ArrayList<T> select(ColumnField<T>[] fields, String table, Expression condition) {
        return select(fields, table, condition, null, -1);
    }

    public <T> ArrayList<T> query(ColumnField<T>[] fields, String table, Expression condition) {
        return select(fields, table, condition, null, -1);
    }

    public <T> ArrayList<T> query(ColumnField<T>[] fields, String table, Expression condition, OrderingTerm order) {
        return select(fields, table, condition, order, -1);
    }

    // ---- writing objects ----

    private <T> void insert(Collection<T> objects, ColumnField<T>[] fields, String table, boolean orReplace) {
        StatementInsert insert = new StatementInsert().insertInto(table);
        insert.columns(fields).valuesWithBindParameters(fields.length);
        if (orReplace) {
            insert.orReplace();
        }
        Handle handle = acquireHandle();
        try {
            handle.insertAll(insert, objects, fields);
        } finally {
            releaseHandle(handle);
        }
    }

    /** INSERT */
    public <T> void T(T object, ColumnField<T>[] fields, String table) {
        insert(Collections.singletonList(object), fields, table, false);
    }

    public <T> void insertObject(T object, ColumnField<T>[] fields, String table) {
        insert(Collections.singletonList(object), fields, table, false);
    }

    public <T> void insertObjects(Collection<T> objects, ColumnField<T>[] fields, String table) {
        insert(objects, fields, table, false);
    }

    /** INSERT OR REPLACE */
    public <T> void O(T object, ColumnField<T>[] fields, String table) {
        insert(Collections.singletonList(object), fields, table, true);
    }

    public <T> void insertOrReplaceObject(T object, ColumnField<T>[] fields, String table) {
        insert(Collections.singletonList(object), fields, table, true);
    }

    public <T> void insertOrReplaceObjects(Collection<T> objects, ColumnField<T>[] fields, String table) {
        insert(objects, fields, table, true);
    }

    /** Starts an insert of several objects; fill in the statement, fields and values, then run it. */
    public <T> Insert<T> prepareInsert() {
        return new Insert<>(this);
    }

    /** Runs the chained insert of Insert. */
    public <T> void runInsert(Insert<T> chain) {
        Handle handle = acquireHandle();
        try {
            handle.insertAll((StatementInsert) chain.statement, chain.values, chain.fields);
        } finally {
            releaseHandle(handle);
        }
    }

    /** UPDATE the given columns from the object where the condition holds (all rows for null). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void g0(T object, ColumnField<T>[] fields, String table, Expression condition) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("UPDATE `").append(table).append("` SET ");
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('`').append(fields[i].columnName).append("` = ?");
        }
        if (condition != null) {
            sql.append(" WHERE ").append(condition.getDescription());
            args.addAll(condition.getArgs());
        }
        Handle handle = acquireHandle();
        try {
            PreparedStatement statement = handle.o0(sql.toString());
            for (int i = 0; i < fields.length; i++) {
                fields[i].binding.bindField(object, fields[i], i + 1, statement);
            }
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(args.get(i), fields.length + i + 1);
            }
            statement.step();
            statement.J();
        } finally {
            releaseHandle(handle);
        }
    }

    public <T> void g0(T object, ColumnField<T>[] fields, String table) {
        g0(object, fields, table, null);
    }

    @SuppressWarnings("unchecked")
    public <T> void c0(T object, ColumnField<T> field, String table, Expression condition) {
        g0(object, new ColumnField[]{field}, table, condition);
    }

    public <T> void updateObject(T object, ColumnField<T>[] fields, String table, Expression condition) {
        g0(object, fields, table, condition);
    }

    public <T> void updateObject(T object, ColumnField<T>[] fields, String table) {
        g0(object, fields, table, null);
    }

    public <T> void updateObject(T object, ColumnField<T> field, String table, Expression condition) {
        c0(object, field, table, condition);
    }

    /** DELETE the rows where the condition holds (all rows for null). */
    public void x(String table, Expression condition) {
        StringBuilder sql = new StringBuilder("DELETE FROM `").append(table).append('`');
        if (condition != null) {
            sql.append(" WHERE ").append(condition.getDescription());
        }
        Handle handle = acquireHandle();
        try {
            PreparedStatement statement = handle.o0(sql.toString());
            if (condition != null) {
                List<Object> args = condition.getArgs();
                for (int i = 0; i < args.size(); i++) {
                    statement.bindValue(args.get(i), i + 1);
                }
            }
            statement.step();
            statement.J();
        } finally {
            releaseHandle(handle);
        }
    }

    public void x(String table) {
        x(table, null);
    }

    public void deleteObjects(String table, Expression condition) {
        x(table, condition);
    }

    public void deleteObjects(String table) {
        x(table, null);
    }
}
