/*
 * Answers group queries selected by kind. Kinds 0 and 1 build SQL text with the escaped groupId
 * and read group_metadata rows together with member counts. Kind 2 moves a group's mention and
 * notice times to server time when either stored time is later than the room's last read time.
 * Every other kind gathers the metadata, key and member version numbers into a VersionNumberReq.
 * The repository field supplies the stored metadata and the DAO that is notified after a write.
 */
package app.repo;

import com.belvivia.moss.App;
import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.model.dto.DBGroupMetadataDto;
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto;
import com.belvivia.moss.sdk.model.req.VersionNumberReq;
import com.belvivia.moss.sdk.model.schema.ConversationRoom;
import com.belvivia.moss.sdk.model.schema.DBGroupMetadata;
import com.belvivia.moss.sdk.model.schema.GroupMetadata;
import com.belvivia.moss.sdk.repo.DB;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

public final class GroupMetadataQuery implements Function0 {
    public final
    int kind;
    public final
    GroupMetadataRepo repository;
    public final
    String groupId;

    public GroupMetadataQuery(GroupMetadataRepo repository, String groupId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.groupId = groupId;
    }

    @Override
    public final Object invoke() {
        // escape quotes for the SQL string literals
        String quotedGroupId = String.valueOf(this.groupId).replace("'", "''");
        switch (this.kind) {
            case 0:
                // Kind 0 uses groupId as a member pubkey. The left join plus gmr.pubkey IS NOT
                // NULL keeps only groups where that pubkey has a group_member row, filtered to
                // saved, non-disbanded groups. Results come newest created first, each with its
                // total member count.
                return BaseRepo.queryList("SELECT (SELECT COUNT(*) FROM group_member WHERE id = gmd.id) AS count,* FROM group_metadata AS gmd LEFT JOIN group_member AS gmr ON gmr.id = gmd.id AND gmr.pubkey = '" + quotedGroupId + "' WHERE gmd.save_to_contacts = 1 AND gmd.disbanded = 0 AND gmr.pubkey IS NOT NULL ORDER BY gmd.created_at DESC", DBGroupMetadataDto.INSTANCE.allBindingFields());
            case 1:
                // Kind 1 returns one group row plus its member count, cast to GroupMetadataDto;
                // the subquery and the outer filter use the same escaped id.
                return (GroupMetadataDto) BaseRepo.queryObject("SELECT (SELECT COUNT(*) FROM group_member WHERE id = '" + quotedGroupId + "') AS count,* FROM group_metadata WHERE id = '" + quotedGroupId + "'", DBGroupMetadataDto.allFields());
            case 2:
                App app = MossSdk.app;
                long serverTime = MossSdk.getServerTime();
                GroupMetadata groupMetadata = new GroupMetadata();
                groupMetadata.setId(this.groupId);
                groupMetadata.setMentionTime(serverTime);
                groupMetadata.setNoticeTime(serverTime);
                // A missing room, or a room with no lastReadedAt, counts as read time 0.
                ConversationRoom room = ConversationRoomRepo2.INSTANCE.findRoomSafely(this.groupId);

                Long lastReadedAt;
                long readAt;
                if (room != null && (lastReadedAt = room.getLastReadedAt()) != null) {
                    readAt = lastReadedAt;
                } else {
                    readAt = 0L;
                }

                GroupMetadata storedMetadata = this.repository.getGroupMetadata(this.groupId);

                // Missing stored metadata gives both times 0, so with readAt 0 nothing is written.
                // For example, a stored mentionTime of 500 and a readAt of 400 make 500 > 400
                // true, so both columns get the server time, not only the mention column.
                if ((storedMetadata != null ? storedMetadata.getMentionTime() : 0L) > readAt
                        || (storedMetadata != null ? storedMetadata.getNoticeTime() : 0L) > readAt) {
                    DB.getDb().g0(groupMetadata, new ColumnField[]{DBGroupMetadata.mentionTime, DBGroupMetadata.noticeTime}, "group_metadata", DBGroupMetadata.id.E(this.groupId));
                    // Listeners are notified only when the write branch ran.
                    this.repository.groupDao.notifyUpdated(groupMetadata);
                }

                return Unit.INSTANCE;
            default:
                // Each missing version becomes 0. The key and member versions come from kind 3 of
                // GroupKeyQueryTask and kind 2 of GroupMemberQuery, both run through
                // BaseRepo.runSafely.
                GroupMetadata currentMetadata = DB.getDb().L(DBGroupMetadata.INSTANCE.allBindingFields(), "group_metadata", DBGroupMetadata.id.E(this.groupId));
                long metadataVer = currentMetadata != null ? currentMetadata.getMetadataVer() : 0L;
                Long keyVersion = (Long) BaseRepo.runSafely(new GroupKeyQueryTask(GroupKeyRepo.INSTANCE, this.groupId, 3));
                long keyVer = keyVersion != null ? keyVersion.longValue() : 0L;

                Long memberVersion = (Long) BaseRepo.runSafely(new GroupMemberQuery(GroupMemberRepo.INSTANCE, this.groupId, 2));
                long memberVer = memberVersion != null ? memberVersion.longValue() : 0L;

                // Arguments go in the order key, metadata, member, which is not the order in which
                // the values were gathered.
                return new VersionNumberReq(keyVer, metadataVer, memberVer);
        }
    }
}
