/*
 * Stores and looks up group message extensions. Inserts are queued on the shared database
 * executor. The two queries run on the calling thread against the extension table, each matching
 * one column against a list of ids. Both queries go through runSafely and return a nullable list.
 */
package app.repo

import com.belvivia.moss.sdk.model.schema.DBGroupMessageExtension
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.repo.DB
import app.group.listeners.GroupMessageExtensionListener
import app.group.listeners.GroupMessageExtensionListeners

/**
 * The listener registry serves as the repo's data source.
 */
object GroupMessageExtensionRepo : BaseRepo<GroupMessageExtension, GroupMessageExtensionListener>() {

    @JvmField
    val dao = GroupMessageExtensionListeners()

    override val dataSource: GroupMessageExtensionListeners
        get() = dao

    /** Stores the extension unless one with the same rumorId exists (on the database executor). */
    fun insert(extension: GroupMessageExtension) {
        // insert returns before the write runs, so a query made right after may not see the new
        // row yet.
        DatabaseExecutor.executor.execute(DbWriteTask(2, this, extension))
    }

    fun queryExtensionsByRumorIds(rumorIds: List<String>): List<GroupMessageExtension>? = runSafely {
        DB.db.getAllObjects(
            DBGroupMessageExtension.allFields(),
            GroupMessageExtension.TABLE_NAME,
            DBGroupMessageExtension.rumorId.J(rumorIds),
        )
    }

    fun getByGiftWrapIds(giftWrapIds: List<String>): List<GroupMessageExtension>? = runSafely {
        DB.db.getAllObjects(
            DBGroupMessageExtension.allFields(),
            GroupMessageExtension.TABLE_NAME,
            DBGroupMessageExtension.giftWrapperId.J(giftWrapIds),
        )
    }
}
