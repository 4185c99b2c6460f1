/*
 * Writes changed details of one group member when invoked. A GroupMember carrying group id,
 * pubkey, alias, member version and order index goes to the handle's g0, together with a condition
 * matching both id and pubkey. The member is then passed to GroupMemberRepo.indexSearchContact and
 * reported to the repo's dao as updated.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.DBGroupMember;
import com.belvivia.moss.sdk.model.schema.GroupMember;
import com.belvivia.moss.sdk.repo.DB;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

/**
 * Updates alias, member version and order of a group member row.
 */
public final class GroupMemberInsert implements Function0 {
   public final String groupId;
   public final String pubkey;
   public final String alias;
   public final long memberVer;
   public final long orderIndex;
   public final GroupMemberRepo repo;

   public GroupMemberInsert(String groupId, String pubkey, String alias, long memberVer, long orderIndex, GroupMemberRepo repo) {
      this.groupId = groupId;
      this.pubkey = pubkey;
      this.alias = alias;
      this.memberVer = memberVer;
      this.orderIndex = orderIndex;
      this.repo = repo;
   }

   @Override
   public final Object invoke() {
      GroupMember member = new GroupMember();
      member.setId(groupId);
      member.setPubkey(pubkey);
      member.setAlias(alias);
      member.setMemberVer(memberVer);
      member.setOrderIndex(orderIndex);
      com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
      // Only these three columns are named, so role and the other fields, which stay at their
      // defaults on this fresh object, are left out of the column list.
      ColumnField[] fields = {DBGroupMember.alias, DBGroupMember.memberVer, DBGroupMember.orderIndex};
      GroupMemberRepo repo = this.repo;
      db.g0(member, fields, "group_member",
            DBGroupMember.id.eq(member.getId()).and(DBGroupMember.pubkey.eq(member.getPubkey())));
      GroupMemberRepo.indexSearchContact(member);
      repo.dao.notifyUpdated(member);
      return Unit.INSTANCE;
   }
}
