/*
 * Saves a group key when invoked, unless a row with the same private key is already there. The
 * check passes all DBGroupKey binding fields, the group_key table and a privkey-equality condition
 * to the handle's L, and treats a non-null result as the stored key. A null result leads to O on
 * the same table. Kind 0 also reports the written key to the repo's data source as inserted; other
 * kinds write without notifying.
 */
package app.repo;

import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.model.schema.DBGroupKey;
import com.belvivia.moss.sdk.model.schema.GroupKey;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.util.L;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Inserts a group key unless one with the same private key is stored; kind 0 also notifies listeners.
 */
public final class GroupKeySaveTask implements Function0 {
   public final int kind;
   public final GroupKeyRepo repo;
   public final GroupKey groupKey;

   public GroupKeySaveTask(GroupKeyRepo repo, GroupKey groupKey, int kind) {
      this.kind = kind;
      this.repo = repo;
      this.groupKey = groupKey;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      GroupKey existing = null;
      GroupKey groupKey = this.groupKey;
      GroupKeyRepo repo = this.repo;
      switch (kind) {
      case 0: {
         String privkey = groupKey.getPrivkey();
         try {
            existing = (GroupKey) DB.getDb()
                  .L(DBGroupKey.INSTANCE.allBindingFields(), "group_key", DBGroupKey.privkey.eq(privkey));
         } catch (Throwable e) {
            L.e(e);
            if (MossSdk.debug) {
               androidx.databinding.UiHelpers.showError(e, new StringBuilder("DBException: "));
            }
         }
         if (existing == null) {
            DB.getDb().O(groupKey, DBGroupKey.INSTANCE.allBindingFields(), "group_key");
            repo.getDataSource().notifyInserted(groupKey);
         }
         return unit;
      }
      default: {
         String privkey = groupKey.getPrivkey();
         try {
            existing = (GroupKey) DB.getDb()
                  .L(DBGroupKey.INSTANCE.allBindingFields(), "group_key", DBGroupKey.privkey.eq(privkey));
         } catch (Throwable e) {
            L.e(e);
            if (MossSdk.debug) {
               androidx.databinding.UiHelpers.showError(e, new StringBuilder("DBException: "));
            }
         }
         if (existing == null) {
            DB.getDb().O(groupKey, DBGroupKey.INSTANCE.allBindingFields(), "group_key");
         }
         return unit;
      }
      }
   }
}
