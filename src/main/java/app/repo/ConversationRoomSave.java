/*
 * Reconciles one conversation room with its stored copy when invoked. The stored room is fetched
 * by id through the repo, and the given room replaces it only when both creation times are known
 * and the given one is not older. For kind 0, a room with no stored copy goes to the handle's O
 * with all binding fields and "chat", and the repo's dao is notified of the insert. Other kinds
 * leave such a room alone.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.ConversationRoom;
import com.belvivia.moss.sdk.model.schema.DBConversationRoom;
import com.belvivia.moss.sdk.repo.DB;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Updates a stored room when the given one is not older; kind 0 also inserts rooms that are not stored yet.
 */
public final class ConversationRoomSave implements Function0 {
   public final int kind;
   public final ConversationRoomRepo2 repo;
   public final ConversationRoom room;

   public ConversationRoomSave(ConversationRoomRepo2 repo, ConversationRoom room, int kind) {
      this.kind = kind;
      this.repo = repo;
      this.room = room;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      ConversationRoom room = this.room;
      ConversationRoomRepo2 repo = this.repo;
      switch (kind) {
      case 0: {
         ConversationRoom old = repo.findRoom(room.getId());
         if (old != null) {
            Number createdAt = room.getCreatedAt();
            if (createdAt != null) {
               long createdAtValue = createdAt.longValue();
               Number oldCreatedAt = old.getCreatedAt();
               // Equal times count as not older: stored 100 with given 100 updates, while given 99
               // is skipped. A null time on either side also skips the update.
               if (oldCreatedAt != null && createdAtValue >= oldCreatedAt.longValue()) {
                  // The stored useVoice value is copied onto the given room before the update, so
                  // that setting is carried over from the stored copy.
                  room.setUseVoice(old.getUseVoice());
                  repo.updateRoom(room);
               }
            }
         } else {
            DB.getDb()
                  .O(room, DBConversationRoom.INSTANCE.allBindingFields(), "chat");
            repo.dao.notifyInserted(room);
         }
         return unit;
      }
      default: {
         ConversationRoom old = repo.findRoom(room.getId());
         if (old != null) {
            Number createdAt = room.getCreatedAt();
            if (createdAt != null) {
               long createdAtValue = createdAt.longValue();
               Number oldCreatedAt = old.getCreatedAt();
               if (oldCreatedAt != null && createdAtValue >= oldCreatedAt.longValue()) {
                  room.setUseVoice(old.getUseVoice());
                  repo.updateRoom(room);
               }
            }
         }
         return unit;
      }
      }
   }
}
