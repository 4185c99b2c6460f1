package app.repo

import com.belvivia.moss.sdk.model.schema.GroupApplyInfo
import app.group.listeners.GroupApplyInfoListener
import app.group.listeners.GroupApplyInfoListeners
import listeners.BaseListeners

class GroupApplyInfoRepo(@JvmField val source: GroupApplyInfoListeners) :
    BaseRepo<GroupApplyInfo, GroupApplyInfoListener>() {
    companion object {
        /**
         * A shared instance built once with its own GroupApplyInfoListeners. Code using DEFAULT
         * sees the same listeners.
         */
        @JvmField
        val DEFAULT = GroupApplyInfoRepo(GroupApplyInfoListeners())
    }

    override fun getDataSource(): BaseListeners = source
}
