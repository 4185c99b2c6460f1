// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tencent.wcdb.base.WCDBException;
import com.tencent.wcdb.winq.StatementInsert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.orm.ColumnField;
import app.orm.ObjectBinding;

/** A working handle on a database: prepares statements and keeps the last error. */
public class Handle extends HandleORMOperation {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final Database database;
    private final long id = NEXT_ID.getAndIncrement();
    private final List<PreparedStatement> statements = new ArrayList<>();
    private WCDBException error;

    public Handle(Database database, boolean writeHint) {
        this.database = database;
    }

    public Database getDatabase() {
        return database;
    }

    SQLiteDatabase sqlite() {
        return database.sqlite();
    }

    @Override
    Handle acquireHandle() {
        return this;
    }

    @Override
    void releaseHandle(Handle handle) {
    }

    /** Prepares the SQL; release the statement with J() or with this handle's invalidate(). */
    public PreparedStatement o0(String sql) {
        PreparedStatement statement = new PreparedStatement(this, sql);
        synchronized (statements) {
            statements.add(statement);
        }
        return statement;
    }

    public PreparedStatement preparedWithMainStatement(String sql) {
        return o0(sql);
    }

    void forget(PreparedStatement statement) {
        synchronized (statements) {
            statements.remove(statement);
        }
    }

    /** Releases every statement still open on this handle. The database stays open. */
    public void invalidate() {
        List<PreparedStatement> open;
        synchronized (statements) {
            open = new ArrayList<>(statements);
        }
        for (PreparedStatement statement : open) {
            statement.J();
        }
    }

    /** Runs one statement that may fail on purpose (a probe): false on error, with no error traced. */
    public boolean tryExecute(String sql) {
        try {
            sqlite().execSQL(sql);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    /** The last error on this handle (null when none). */
    public WCDBException h0() {
        return error;
    }

    public WCDBException getError() {
        return error;
    }

    /** Identifies the handle in traces. */
    public long k0() {
        return id;
    }

    void setError(WCDBException error) {
        this.error = error;
    }

    WCDBException fail(SQLiteException e, String sql) {
        error = database.fail(e, sql);
        return error;
    }

    void traced(String sql, long costNanos) {
        database.traced(id, sql, costNanos);
    }

    /** Runs the work in a transaction on this handle; nested calls join the outer transaction. */
    public void runTransaction(Transaction transaction) {
        SQLiteDatabase db = sqlite();
        db.beginTransaction();
        try {
            if (transaction.insideTransaction(this)) {
                db.setTransactionSuccessful();
            }
        } finally {
            db.endTransaction();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    <T> void insertAll(StatementInsert insert, Collection<T> objects, ColumnField<T>[] fields) {
        if (objects == null || objects.isEmpty()) {
            return;
        }
        String sql = insert.getSQL();
        ObjectBinding binding = fields[0].binding;
        SQLiteDatabase db = sqlite();
        db.beginTransaction();
        try {
            for (T object : objects) {
                PreparedStatement statement = o0(sql);
                statement.bindObject(object, fields);
                statement.step();
                if (binding.isAutoIncrement(object)) {
                    binding.setLastInsertRowId(object, statement.getLastInsertedRowId());
                }
                statement.J();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
