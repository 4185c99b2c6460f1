/*
 * Sets one member's role in a group when invoked, creating the member row first if it is absent.
 * The current row comes from BaseRepo.runSafely with a ContactActionTask. A null result leads to a
 * fresh member that is written through a handle, reported as inserted and indexed for search. In
 * both cases, only the role column is then written under an id-and-pubkey condition, and the dao
 * is told that the group's members changed.
 */
package app.repo;

import com.belvivia.moss.contact.vm.ContactActionTask;
import com.belvivia.moss.sdk.model.schema.DBGroupMember;
import com.belvivia.moss.sdk.model.schema.GroupMember;
import com.belvivia.moss.sdk.repo.DB;
import com.tencent.wcdb.core.Handle;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.group.listeners.GroupMemberListeners;
import app.orm.ColumnField;

/**
 * Sets the role of a group member, inserting the member first when it is not stored yet.
 */
public final class GroupMemberRoleUpdate implements Function0 {
   public final GroupMemberRepo repo;
   public final String groupId;
   public final String pubkey;
   public final int role;
   public final Long memberVer;

   public GroupMemberRoleUpdate(GroupMemberRepo repo, String groupId, String pubkey, int role, Long memberVer) {
      this.repo = repo;
      this.groupId = groupId;
      this.pubkey = pubkey;
      this.role = role;
      this.memberVer = memberVer;
   }

   @Override
   public final Object invoke() {
      GroupMemberRepo repo = this.repo;
      GroupMemberListeners dao = repo.dao;
      String groupId = this.groupId;
      String pubkey = this.pubkey;
      GroupMember member = (GroupMember) BaseRepo.runSafely(new ContactActionTask(repo, null, groupId, pubkey));
      int role = this.role;
      if (member == null) {
         member = new GroupMember();
         member.setId(groupId);
         member.setPubkey(pubkey);
         member.setRole(role);
         Long memberVer = this.memberVer;
         // A null memberVer is stored as 0.
         member.setMemberVer(memberVer != null ? memberVer.longValue() : 0L);
         Handle handle = BaseRepo.handleOrDefault(null);
         try {
            handle.O(member, DBGroupMember.INSTANCE.allBindingFields(), "group_member");
            dao.notifyInserted(member);
         } finally {
            handle.invalidate();
         }
         GroupMemberRepo.indexSearchContact(member);
      }
      // Id, pubkey and role are set again on the fetched or new member, so the role write below
      // uses them in its condition. A newly created member has its role written a second time.
      member.setId(groupId);
      member.setPubkey(pubkey);
      member.setRole(role);
      DB.getDb()
            .g0(member, new ColumnField[]{DBGroupMember.role}, "group_member",
            DBGroupMember.id.eq(member.getId()).and(DBGroupMember.pubkey.eq(member.getPubkey())));
      dao.notifyMemberChanged(groupId);
      return Unit.INSTANCE;
   }
}
