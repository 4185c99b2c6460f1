/*
 * Updates the editable settings of one stored group. It loads the GroupMetadata through the
 * repository, copies in the contact, screen-name and remark values, writes just those three
 * columns for the row whose id is groupId, and then notifies groupDao. Nothing is written or
 * notified when no metadata exists for groupId, and the task returns Unit either way.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.DBGroupMetadata;
import com.belvivia.moss.sdk.model.schema.GroupMetadata;
import com.belvivia.moss.sdk.repo.DB;
import com.tencent.wcdb.winq.ExpressionOperable;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

public final class GroupMetadataSaveTask implements Function0 {
    public final GroupMetadataRepo repository;
    public final String remark;
    public final String groupId;
    public final boolean saveToContacts;
    public final boolean onScreenNames;

    public GroupMetadataSaveTask(GroupMetadataRepo groupMetadataRepo, String groupId, boolean saveToContacts, boolean onScreenNames, String remark) {
        this.repository = groupMetadataRepo;
        this.groupId = groupId;
        this.saveToContacts = saveToContacts;
        this.onScreenNames = onScreenNames;
        this.remark = remark;
    }

    @Override // functions.Function0
    public final Object invoke() {
        GroupMetadataRepo groupMetadataRepo = this.repository;
        GroupMetadata groupMetadata = groupMetadataRepo.getGroupMetadata(groupId);
        if (groupMetadata != null) {
            // The id is set to groupId so the object handed to g0 and notifyUpdated carries the
            // same id as the write condition.
            groupMetadata.setId(groupId);
            groupMetadata.setSaveToContacts(this.saveToContacts);
            groupMetadata.setOnScreenNames(this.onScreenNames);
            groupMetadata.setRemark(this.remark);
            com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
            // Only these three columns are named, so the loaded object's other fields are not
            // listed for the write.
            ColumnField[] columnFieldArr = {DBGroupMetadata.saveToContacts, DBGroupMetadata.onScreenNames, DBGroupMetadata.remark};
            ExpressionOperable expressionOperable = DBGroupMetadata.id;
            db.g0(groupMetadata, columnFieldArr, "group_metadata", expressionOperable.E(groupId));
            groupMetadataRepo.groupDao.notifyUpdated(groupMetadata);
        }
        return Unit.INSTANCE;
    }
}
