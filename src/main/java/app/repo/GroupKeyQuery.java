/*
 * Runs one group key query or action, chosen by kind, when invoked. Kinds 0, 1 and 3 and the
 * default build SQL over group_key, joined with group_metadata or group_member where needed, and
 * return BaseRepo.queryList rows. Kind 0 binds them to DBGroupVersionDto fields and the others to
 * DBGroupKey fields. Kind 2 only tells the repo's data source that data changed and returns Unit.
 */
package app.repo;

import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.model.dto.DBGroupVersionDto;
import com.belvivia.moss.sdk.model.schema.DBGroupKey;
import com.belvivia.moss.sdk.nostr.model.Keys;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

/**
 * Deferred group key work; {@code kind} selects which query or action runs.
 */
public final class GroupKeyQuery implements Function0 {
   public final int kind;
   public final GroupKeyRepo repo;

   public GroupKeyQuery(GroupKeyRepo repo, int kind) {
      this.kind = kind;
      this.repo = repo;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      GroupKeyRepo repo = this.repo;
      switch (kind) {
      // Per group, this returns the highest genkey_ver, the group's metadata_ver and the lowest
      // member_ver over its members. The LEFT JOINs keep groups that have no metadata or no
      // members, leaving those columns null.
      case 0: {
         return BaseRepo.queryList("SELECT gk.id,gk.genkey_ver,gmt.metadata_ver,gm.member_ver FROM (SELECT id,MAX(genkey_ver) AS genkey_ver FROM group_key GROUP BY id) AS gk LEFT JOIN group_metadata AS gmt ON gmt.id = gk.id LEFT JOIN (SELECT id, MIN(member_ver) AS member_ver FROM group_member GROUP BY id) AS gm ON gm.id=gk.id ",
               DBGroupVersionDto.INSTANCE.allBindingFields());
      }
      case 1: {
         // Latest key generation of every group
         StringBuilder sql = new StringBuilder("SELECT g.* FROM (SELECT ");
         // Column names come from the DBGroupKey fields. The inner query takes the MAX version per
         // id, and the later pieces join group_key back as g to that result m on id and version.
         ColumnField id = DBGroupKey.id;
         sql.append(id.getName());
         sql.append(",MAX(");
         ColumnField genkeyVer = DBGroupKey.genkeyVer;
         sql.append(genkeyVer.getName());
         sql.append(") AS ");
         String genkeyVerName = genkeyVer.getName();
         sql.append(genkeyVerName);
         sql.append(" FROM group_key GROUP BY ");
         String idName = id.getName();
         androidx.camera.video.StringBuildHelpers.D(sql, idName, ") AS m JOIN group_key AS g ON g.", idName, " = m.");
         androidx.camera.video.StringBuildHelpers.D(sql, idName, " AND g.", genkeyVerName, " = m.");
         return BaseRepo.queryList(SqlBuilders.endWithChar(sql, genkeyVerName, ' '), DBGroupKey.INSTANCE.allBindingFields());
      }
      case 2:
         repo.getDataSource().notifyChanged();
         return Unit.INSTANCE;
      case 3: {
         // Latest key generation of the groups the current user belongs to
         StringBuilder sql = new StringBuilder("SELECT g.* FROM (SELECT ");
         ColumnField id = DBGroupKey.id;
         sql.append(id.getName());
         sql.append(",MAX(");
         ColumnField genkeyVer = DBGroupKey.genkeyVer;
         sql.append(genkeyVer.getName());
         sql.append(") AS ");
         String genkeyVerName = genkeyVer.getName();
         sql.append(genkeyVerName);
         sql.append(" FROM group_key GROUP BY ");
         String idName = id.getName();
         androidx.camera.video.StringBuildHelpers.D(sql, idName, ") AS m JOIN group_key AS g ON g.", idName, " = m.");
         androidx.camera.video.StringBuildHelpers.D(sql, idName, " AND g.", genkeyVerName, " = m.");
         // Adds a join to group_member so that only groups with a member row for the current
         // user's pubkey remain. When MossSdk.keys is unset, null is passed where the pubkey would
         // go.
         androidx.camera.video.StringBuildHelpers.D(sql, genkeyVerName, " JOIN group_member AS gm ON gm.id = g.", idName,
               " AND gm.pubkey = '");
         Keys keys = MossSdk.keys;
         return BaseRepo.queryList(SqlBuilders.endWithChar(sql, keys != null ? keys.getPubkey() : null, '\''),
               DBGroupKey.INSTANCE.allBindingFields());
      }
      default: {
         // Groups rows by id and orders them by descending id.
         return BaseRepo.queryList("SELECT * FROM group_key GROUP BY id ORDER BY id DESC",
               DBGroupKey.INSTANCE.allBindingFields());
      }
      }
   }
}
