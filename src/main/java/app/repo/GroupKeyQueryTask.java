/*
 * Reads group keys for one group from group_key; every query filters on id equal to groupId and
 * passes genkeyVer with descending order. taskId 0 and 1 return the raw E and N results. taskId 2
 * returns the J result with repeated pubkeys removed. Any other taskId returns the genkeyVer of
 * the N result as a Long, or null when there is none.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.DBGroupKey;
import com.belvivia.moss.sdk.model.schema.GroupKey;
import com.belvivia.moss.sdk.repo.DB;
import com.tencent.wcdb.winq.Order;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import app.orm.ColumnField;

public final class GroupKeyQueryTask implements Function0 {
    public final int taskId;
    public final String groupId;
    public final GroupKeyRepo repository;

    public GroupKeyQueryTask(GroupKeyRepo repository, String groupId, int taskId) {
        this.taskId = taskId;
        this.repository = repository;
        this.groupId = groupId;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Order order = Order.Desc;
        switch (taskId) {
            case 0: {
                com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
                ColumnField<GroupKey>[] allBindingFields = DBGroupKey.INSTANCE.allBindingFields();
                return db.E(allBindingFields, "group_key", DBGroupKey.id.E(groupId), DBGroupKey.genkeyVer.W(order));
            }
            case 1: {
                com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
                ColumnField<GroupKey>[] allBindingFields = DBGroupKey.INSTANCE.allBindingFields();
                return db.N(allBindingFields, "group_key", DBGroupKey.id.E(groupId), DBGroupKey.genkeyVer.W(order));
            }
            case 2: {
                com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
                ColumnField<GroupKey>[] allBindingFields = DBGroupKey.INSTANCE.allBindingFields();
                ArrayList list = db.J(allBindingFields, "group_key", DBGroupKey.id.E(groupId), DBGroupKey.genkeyVer.W(order), 30L);
                // Keeps only the first key of each public key.
                HashSet hashSet = new HashSet();
                ArrayList arrayList = new ArrayList();
                // The first row seen for each pubkey, in the order J returned them, is kept and
                // later ones are dropped; pubkeys A, B, A give two rows, A then B. A null pubkey
                // also counts as a key, so only one null-keyed row survives.
                for (Object obj : list) {
                    Object pubkey = ((GroupKey) obj).getPubkey();
                    if (hashSet.add(pubkey)) {
                        arrayList.add(obj);
                    }
                }
                return arrayList;
            }
            default: {
                com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
                ColumnField<GroupKey>[] allBindingFields = DBGroupKey.INSTANCE.allBindingFields();
                GroupKey groupKey = db.N(allBindingFields, "group_key", DBGroupKey.id.E(groupId), DBGroupKey.genkeyVer.W(order));
                if (groupKey != null) {
                    // Boxed so that null can signal that no key is stored for the group.
                    return Long.valueOf(groupKey.getGenkeyVer());
                }
                return null;
            }
        }
    }
}
