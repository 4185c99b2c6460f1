/*
 * Runs one query or action on a single member of one group, chosen by kind; the three-argument
 * constructor picks kind 0. Kind 0 removes the member row, queues search index cleanup and
 * notifies the dao. The other kinds read through BaseRepo.queryObject or the handle's L and return
 * a GroupMember or a GroupMemberDto, or by default the display alias string. Every SQL string
 * built here passes group id and pubkey through escape first.
 */
package app.repo;

import com.belvivia.moss.sdk.model.dto.DBGroupMemberDto;
import com.belvivia.moss.sdk.model.dto.GroupMemberDto;
import com.belvivia.moss.sdk.model.schema.DBGroupMember;
import com.belvivia.moss.sdk.model.schema.GroupMember;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.SearchContactRepo;
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

/**
 * Deferred work on one member of one group; {@code kind} selects which query or action runs.
 */
public final class GroupMemberLookup implements Function0 {
   public final int kind;
   public final String groupId;
   public final String pubkey;
   public final GroupMemberRepo repo;

   public GroupMemberLookup(String groupId, String pubkey, GroupMemberRepo repo) {
      this(repo, groupId, pubkey, 0);
   }

   public GroupMemberLookup(GroupMemberRepo repo, String groupId, String pubkey, int kind) {
      this.kind = kind;
      this.repo = repo;
      this.groupId = groupId;
      this.pubkey = pubkey;
   }

   // Doubles single quotes so the value stays inside its SQL string literal.
   private static String escape(String value) {
      return value == null ? null : value.replace("'", "''");
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      String pubkey = this.pubkey;
      String groupId = this.groupId;
      GroupMemberRepo repo = this.repo;
      switch (kind) {
      case 0: {
         // Remove the member and drop it from the search index
         GroupMember member = new GroupMember();
         member.setId(groupId);
         member.setPubkey(pubkey);
         com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
         // The condition requires both pubkey and group id to match, not pubkey alone.
         db.x("group_member", DBGroupMember.pubkey.eq(pubkey).and(DBGroupMember.id.eq(groupId)));
         // A SearchIndexCleanupTask of kind 3 for this pubkey and group goes to the search
         // executor's runner before the dao is notified.
         androidx.core.telecom.SearchIndexCleanupTask task = new androidx.core.telecom.SearchIndexCleanupTask(pubkey, groupId,
               SearchContactRepo.INSTANCE, 3);
         SearchExecutorHolder.INSTANCE.getRunner().execute(task);
         repo.dao.notifyDeleted(member);
         return Unit.INSTANCE;
      }
      case 1: {
         // Name rule shared by the later queries: the user's own alias wins, then the group alias,
         // then display_name, then name. For example, an empty um.alias with group alias Sam gives
         // Sam.
         StringBuilder sql = new StringBuilder("SELECT CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END END ELSE um.alias END,um.picture AS name_latin FROM user_metadata AS um LEFT JOIN group_member AS gmr ON gmr.pubkey = um.pubkey AND gmr.id = '");
         // Because the query starts from user_metadata, a pubkey with no member row in this group
         // still yields a name, with the group alias read as null.
         return (GroupMember) BaseRepo.queryObject(SqlBuilders.endWithChar(sql.append(escape(groupId)).append("' WHERE um.pubkey = '"), escape(pubkey),
               '\''), new ColumnField[]{DBGroupMember.alias, DBGroupMember.nameLatin});
      }
      case 2: {
         com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
         ColumnField<GroupMember>[] fields = DBGroupMember.INSTANCE.allBindingFields();
         // Unlike the other kinds, no SQL string is built here; the condition objects carry group
         // id and pubkey directly.
         return db.L(fields, "group_member", DBGroupMember.id.eq(groupId).and(DBGroupMember.pubkey.eq(pubkey)));
      }
      case 3: {
         // Starts from group_member, so only a pubkey that is a member of the group matches. If
         // user_metadata is missing, the name falls back to the group alias or null.
         StringBuilder sql = new StringBuilder("SELECT gmr.pubkey,CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END END ELSE um.alias END AS name,um.picture,gmr.role,gmr.name_latin FROM group_member AS gmr LEFT JOIN user_metadata AS um ON um.pubkey = gmr.pubkey WHERE gmr.id = '");
         // The ORDER BY only matters if several rows match; the result is cast to one
         // GroupMemberDto.
         return (GroupMemberDto) BaseRepo.queryObject(SqlBuilders.endWithString(sql.append(escape(groupId)).append("' AND gmr.pubkey = '"), escape(pubkey),
               "' ORDER BY gmr.role DESC,gmr.order_index ASC"),
               DBGroupMemberDto.INSTANCE.allBindingFields());
      }
      case 4: {
         // Same columns as kind 3, but driven from user_metadata with group and pubkey inside the
         // join. A non-member therefore still returns name and picture, with role and name_latin
         // null.
         return (GroupMemberDto) BaseRepo.queryObject("SELECT um.pubkey,CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END END ELSE um.alias END AS name,um.picture,gmr.role,gmr.name_latin FROM user_metadata AS um LEFT JOIN group_member AS gmr ON um.pubkey = gmr.pubkey AND gmr.id = '"
               + escape(groupId) + "' AND gmr.pubkey = '" + escape(pubkey) + "' WHERE um.pubkey = '" + escape(pubkey) + "'",
               DBGroupMemberDto.INSTANCE.allBindingFields());
      }
      case 5: {
         StringBuilder sql = new StringBuilder("SELECT gmr.pubkey,CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END END ELSE um.alias END AS name,um.picture,gmr.role,gmr.name_latin FROM group_member AS gmr LEFT JOIN user_metadata AS um ON um.pubkey = gmr.pubkey WHERE gmr.id = '");
         // Same as kind 3, except that no ORDER BY follows the pubkey literal.
         return (GroupMemberDto) BaseRepo.queryObject(SqlBuilders.endWithString(sql.append(escape(groupId)).append("' AND gmr.pubkey = '"), escape(pubkey),
               "' "), DBGroupMemberDto.INSTANCE.allBindingFields());
      }
      // Returns null when no user_metadata row exists for the pubkey.
      default: {
         // Only the name expression is selected and bound to alias, and that string is returned
         // instead of the member object.
         StringBuilder sql = new StringBuilder("SELECT CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END END ELSE um.alias END FROM user_metadata AS um LEFT JOIN group_member AS gmr ON gmr.pubkey = um.pubkey AND gmr.id = '");
         GroupMember member = (GroupMember) BaseRepo.queryObject(SqlBuilders.endWithChar(sql.append(escape(groupId)).append("' WHERE um.pubkey = '"), escape(pubkey),
               '\''), new ColumnField[]{DBGroupMember.alias});
         return member == null ? null : member.getAlias();
      }
      }
   }
}
