package app.repo

import com.belvivia.moss.sdk.model.schema.GroupKey
import app.group.listeners.GroupKeyListener
import app.group.listeners.GroupKeyListeners

object GroupKeyRepo : BaseRepo<GroupKey, GroupKeyListener>() {

    /**
     * Shared listeners, so listeners registered on it see every group key change.
     */
    override val dataSource: GroupKeyListeners = GroupKeyListeners()

    @JvmStatic
    val instance: GroupKeyRepo
        get() = this

    fun queryGroupKey(groupId: String?): GroupKey? {
        // runSafely wraps the lookup, and the result is null when no key is stored for the group.
        return runSafely(GroupKeyQueryTask(this, groupId, 1)) as GroupKey?
    }
}
