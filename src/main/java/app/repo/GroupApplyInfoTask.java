/*
 * Saves or reads one GroupApplyInfo in group_apply_info, keyed by its id. taskId 0 first checks
 * for a stored row by running a taskId 1 task through BaseRepo.runSafely. It then writes all
 * binding fields and tells the repository's ObserverRegistry whether the row was inserted or
 * updated. Any other taskId returns the stored row for applyInfo's id.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.DBGroupApplyInfo;
import com.belvivia.moss.sdk.model.schema.GroupApplyInfo;
import com.belvivia.moss.sdk.repo.DB;
import com.tencent.wcdb.winq.ExpressionOperable;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.observers.ObserverRegistry;
import app.orm.ColumnField;

public final class GroupApplyInfoTask implements Function0 {
    public final int taskId;
    public final GroupApplyInfo applyInfo;
    public final GroupApplyInfoRepo repository;

    /**
     * taskId is passed explicitly: 0 saves and every other value reads.
     */
    public GroupApplyInfoTask(GroupApplyInfoRepo groupApplyInfoRepo, GroupApplyInfo groupApplyInfo, int taskId) {
        this.taskId = taskId;
        this.repository = groupApplyInfoRepo;
        this.applyInfo = groupApplyInfo;
    }

    @Override // functions.Function0
    public final Object invoke() {
        GroupApplyInfo groupApplyInfo = this.applyInfo;
        GroupApplyInfoRepo groupApplyInfoRepo = this.repository;
        switch (taskId) {
            case 0: {
                ObserverRegistry observerRegistry = groupApplyInfoRepo.source;
                // Inserts the record if it is not stored yet, otherwise updates it.
                if (((GroupApplyInfo) BaseRepo.runSafely(new GroupApplyInfoTask(groupApplyInfoRepo, groupApplyInfo, 1))) == null) {
                    DB.getDb().O(groupApplyInfo, DBGroupApplyInfo.INSTANCE.allBindingFields(), "group_apply_info");
                    observerRegistry.notifyInserted(groupApplyInfo);
                } else {
                    com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
                    ColumnField<GroupApplyInfo>[] allBindingFields = DBGroupApplyInfo.INSTANCE.allBindingFields();
                    ExpressionOperable expressionOperable = DBGroupApplyInfo.id;
                    // The update is matched by applyInfo's own id and rewrites every binding
                    // field, not just the changed ones.
                    db.g0(groupApplyInfo, allBindingFields, "group_apply_info", expressionOperable.E(groupApplyInfo.getId()));
                    observerRegistry.notifyUpdated(groupApplyInfo);
                }
                return Unit.INSTANCE;
            }
            default: {
                return DB.getDb().L(DBGroupApplyInfo.INSTANCE.allBindingFields(), "group_apply_info", DBGroupApplyInfo.id.E(groupApplyInfo.getId()));
            }
        }
    }
}
