/*
 * Applies one group member to storage through the repo when invoked. Kind 0 calls updateMember and
 * any other kind calls upsertMember, both with a null second argument, and Unit is returned.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.GroupMember;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class GroupMemberWriteTask implements Function0 {
   public final int kind;
   public final GroupMemberRepo repo;
   public final GroupMember member;

   public GroupMemberWriteTask(GroupMemberRepo repo, GroupMember member, int kind) {
      this.kind = kind;
      this.repo = repo;
      this.member = member;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      GroupMember member = this.member;
      GroupMemberRepo repo = this.repo;
      switch (kind) {
      case 0: {
         repo.updateMember(member, null);
         return unit;
      }
      default: {
         repo.upsertMember(member, null);
         return unit;
      }
      }
   }
}
