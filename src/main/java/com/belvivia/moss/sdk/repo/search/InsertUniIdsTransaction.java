/*
 * Inserts every id from a list into the temp_uni_ids table, one statement per id, inside a single
 * transaction.
 */
package com.belvivia.moss.sdk.repo.search;

import com.tencent.wcdb.core.Handle;
import com.tencent.wcdb.core.Transaction;

import java.util.ArrayList;
import java.util.Iterator;

public final /* synthetic */ class InsertUniIdsTransaction implements Transaction {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ArrayList ids;

    public /* synthetic */ InsertUniIdsTransaction(int i, ArrayList arrayList) {
        this.mode = i;
        this.ids = arrayList;
    }

    // Single quotes in ids are doubled so each id stays inside its SQL string literal.
    @Override // com.tencent.wcdb.core.Transaction
    public final boolean insideTransaction(Handle handle) {
        // Both modes run the same steps. Each element is turned into text with String.valueOf, so
        // a null element is inserted as the text null.
        switch (this.mode) {
            case 0:
                Iterator it = this.ids.iterator();
                while (it.hasNext()) {
                    // With the quote doubling, an id of O'Neil is sent as VALUES ('O''Neil'), and
                    // the statement is passed to handle.q.
                    handle.q("INSERT INTO temp_uni_ids (id) VALUES ('" + String.valueOf(it.next()).replace("'", "''") + "')");
                }
                handle.invalidate();
                return true;
            default:
                Iterator it2 = this.ids.iterator();
                while (it2.hasNext()) {
                    handle.q("INSERT INTO temp_uni_ids (id) VALUES ('" + String.valueOf(it2.next()).replace("'", "''") + "')");
                }
                handle.invalidate();
                return true;
        }
    }
}
