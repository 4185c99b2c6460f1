/*
 * Writes or reads one column of a group_metadata row keyed by group id. kind chooses the column
 * and time supplies the value. The three-argument constructor fixes kind to 0, the metadata
 * version update, and any kind other than 0, 1 or 2 falls to the notice-time update. Each update
 * builds a GroupMetadata holding only the id and the new value, and updateObject writes just the
 * listed column, so the rest of the row stays as stored. Only the notice-time update notifies
 * store.groupDao.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.DBGroupMetadata;
import com.belvivia.moss.sdk.model.schema.GroupMetadata;
import com.belvivia.moss.sdk.repo.DB;
import com.tencent.wcdb.core.Database;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

// Group metadata operations on the "group_metadata" table; kind selects the operation.
public final class GroupMetadataTask implements Function0 {

    public final int kind;
    public final GroupMetadataRepo store;
    public final String groupId;
    public final long time;

    /**
     * The metadata version is kept in the shared time field, because each kind reads its value
     * from there.
     */
    public GroupMetadataTask(String groupId, long metadataVer, GroupMetadataRepo store) {
        kind = 0;
        this.groupId = groupId;
        this.time = metadataVer;
        this.store = store;
    }

    public GroupMetadataTask(GroupMetadataRepo store, String groupId, long time,
                             int kind) {
        this.kind = kind;
        this.store = store;
        this.groupId = groupId;
        this.time = time;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        long time = this.time;
        String groupId = this.groupId;
        GroupMetadataRepo store = this.store;
        switch (kind) {
            case 0:
                GroupMetadata metadata = new GroupMetadata();
                metadata.setId(groupId);
                metadata.setMetadataVer(time);
                Database db = DB.getDb();
                ColumnField<GroupMetadata> columnField = DBGroupMetadata.metadataVer;
                db.updateObject(metadata, columnField, "group_metadata", DBGroupMetadata.id.areEqual(groupId));
                return unit;
            case 1:
                Database db2 = DB.getDb();
                ColumnField<GroupMetadata>[] columns = DBGroupMetadata.INSTANCE.allBindingFields();
                // Returns the first row whose id matches and whose noticeTime passes operate(13,
                // time) against the given time. The read itself changes nothing.
                return (GroupMetadata) db2.getFirstObject(columns, "group_metadata",
                        DBGroupMetadata.id.areEqual(groupId).and(DBGroupMetadata.noticeTime.operate(13, time)));
            case 2:
                GroupMetadata metadata2 = new GroupMetadata();
                metadata2.setId(groupId);
                metadata2.setMentionTime(time);

                Database db3 = DB.getDb();
                ColumnField[] mentionColumns = new ColumnField[]{
                        DBGroupMetadata.mentionTime
                };
                // Unlike the notice-time update, this write notifies no listener.
                db3.updateObject(metadata2, mentionColumns, "group_metadata", DBGroupMetadata.id.areEqual(groupId));
                return unit;
            default:
                GroupMetadata metadata3 = new GroupMetadata();
                metadata3.setId(groupId);
                metadata3.setNoticeTime(time);

                Database db4 = DB.getDb();
                ColumnField[] fields = new ColumnField[]{
                        DBGroupMetadata.noticeTime
                };
                db4.updateObject(metadata3, fields, "group_metadata", DBGroupMetadata.id.areEqual(groupId));
                // Listeners get the partial object, with only the id and noticeTime set rather
                // than the full stored row.
                store.groupDao.notifyUpdated(metadata3);
                return unit;
        }
    }
}
