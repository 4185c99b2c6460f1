package app.repo

import com.belvivia.moss.sdk.model.schema.DBGroupApplyInfo
import com.belvivia.moss.sdk.model.schema.GroupApplyInfo
import com.belvivia.moss.sdk.repo.DB
import app.group.listeners.GroupApplyInfoListener
import app.group.listeners.GroupApplyInfoListeners

object GroupApplyInfoRepo : BaseRepo<GroupApplyInfo, GroupApplyInfoListener>() {
    @JvmField
    val source = GroupApplyInfoListeners()

    @JvmField
    val DEFAULT: GroupApplyInfoRepo = this

    override val dataSource: GroupApplyInfoListeners
        get() = source

    /** Inserts the apply info, or rewrites the stored row with the same id, and tells listeners. */
    fun save(applyInfo: GroupApplyInfo) {
        GroupApplyInfoTask(this, applyInfo, 0).invoke()
    }

    /** Empties the group-apply table; every removed row is reported to listeners as deleted. */
    fun deleteAll() {
        val rows = DB.db.getAllObjects(DBGroupApplyInfo.allFields(), GroupApplyInfo.TABLE_NAME)
        DB.db.x(GroupApplyInfo.TABLE_NAME)
        rows.forEach { source.notifyDeleted(it) }
    }
}
