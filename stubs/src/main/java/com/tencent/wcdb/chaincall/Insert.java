// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.chaincall;

import com.tencent.wcdb.core.HandleORMOperation;
import com.tencent.wcdb.winq.StatementInsert;

import java.util.Collection;

import app.orm.ColumnField;

/** A chained insert: set the statement, the fields and the objects (values), then run execute(). */
public class Insert<T> {
    private final HandleORMOperation owner;
    public Object statement = new StatementInsert();
    public ColumnField<T>[] fields;
    public Collection<T> values;

    public Insert(HandleORMOperation owner) {
        this.owner = owner;
    }

    /** Inserts every object of values. */
    public void execute() {
        owner.runInsert(this);
    }
}
