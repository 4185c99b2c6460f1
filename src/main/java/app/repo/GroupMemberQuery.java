/*
 * Runs one query or action over the members of a single group, chosen by kind, when invoked. Kind
 * 0 returns the member count, kind 1 the admin members as DTOs, and kind 2 the lowest member
 * version as a Long. The default calls the repo's deleteMemberById with the group id and a null
 * second argument, then returns Unit.
 */
package app.repo;

import com.belvivia.moss.sdk.model.dto.DBGroupMemberDto;
import com.belvivia.moss.sdk.model.schema.DBGroupMember;
import com.belvivia.moss.sdk.model.schema.GroupMember;
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole;
import com.belvivia.moss.sdk.repo.DB;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

/**
 * Deferred member queries of one group; {@code kind} selects which one runs.
 */
public final class GroupMemberQuery implements Function0 {
   public final int kind;
   public final GroupMemberRepo repo;
   public final String groupId;

   public GroupMemberQuery(GroupMemberRepo repo, String groupId, int kind) {
      this.kind = kind;
      this.repo = repo;
      this.groupId = groupId;
   }

   // Doubles single quotes so the value stays inside its SQL string literal.
   private static String escape(String value) {
      return value == null ? null : value.replace("'", "''");
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Long none = null;
      String groupId = this.groupId;
      GroupMemberRepo repo = this.repo;
      switch (kind) {
      case 0: {
         com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
         ColumnField<GroupMember>[] fields = DBGroupMember.INSTANCE.allBindingFields();
         // The count is the size of the full list of member rows matching the group id, with every
         // bound field loaded.
         return db.z(fields, "group_member", DBGroupMember.id.eq(groupId)).size();
      }
      case 1: {
         // Admins are rows whose role equals GroupMemberRole.ADMIN's value, listed by order_index.
         // The name uses the alias, group alias, display_name, name fallback.
         return BaseRepo.queryList("SELECT gmr.pubkey,CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END END ELSE um.alias END AS name,um.picture,gmr.role,gmr.name_latin FROM group_member AS gmr LEFT JOIN user_metadata AS um ON um.pubkey = gmr.pubkey WHERE gmr.id = '"
               + escape(groupId) + "' AND gmr.role = " + GroupMemberRole.ADMIN.getValue()
               + " ORDER BY gmr.order_index ASC", DBGroupMemberDto.INSTANCE.allBindingFields());
      }
      case 2: {
         // Member with the lowest member version
         com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
         ColumnField<GroupMember>[] fields = DBGroupMember.INSTANCE.allBindingFields();
         // Ascending memberVer order puts the lowest version first; for example, versions 5, 3 and
         // 8 put 3 first. A null member makes the result null rather than 0.
         GroupMember member = db.N(fields, "group_member", DBGroupMember.id.eq(groupId),
               DBGroupMember.memberVer.order(com.tencent.wcdb.winq.Order.Asc));
         return member != null ? Long.valueOf(member.getMemberVer()) : none;
      }
      default: {
         repo.deleteMemberById(groupId, null);
         return Unit.INSTANCE;
      }
      }
   }
}
