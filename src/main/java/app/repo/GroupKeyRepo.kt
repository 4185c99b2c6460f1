package app.repo

import com.belvivia.moss.sdk.model.schema.GroupKey
import app.observers.BaseDataSource
import app.group.listeners.GroupKeyListener
import app.group.listeners.GroupKeyListeners

class GroupKeyRepo(val dataSource: GroupKeyListeners) : BaseRepo<GroupKey, GroupKeyListener>() {
    companion object {
        /**
         * Shared instance, so listeners registered on it see every group key change.
         */
        val INSTANCE = GroupKeyRepo(GroupKeyListeners())
    }

    override fun getSource(): BaseDataSource = dataSource

    fun queryGroupKey(groupId: String): GroupKey? {
        // runSafely wraps the lookup, and the result is null when no key is stored for the group.
        return runSafely(GroupKeyQueryTask(this, groupId)) as GroupKey?
    }
}
