// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.chaincall;

import com.tencent.wcdb.core.a_2;
import com.tencent.wcdb.winq.StatementInsert;

import java.util.Collection;

import app.orm.ColumnField;

/** A chained insert: set the statement (b), the fields (e) and the objects (f), then run b(). */
public class d_2<T> {
    private final a_2 owner;
    public Object b = new StatementInsert();
    public ColumnField<T>[] e;
    public Collection<T> f;

    public d_2(a_2 owner) {
        this.owner = owner;
    }

    /** Inserts every object of f. */
    public void b() {
        owner.runInsert(this);
    }
}
