package app.repo

import com.belvivia.moss.sdk.model.schema.GroupApplyInfo
import app.group.listeners.GroupApplyInfoListener
import app.group.listeners.GroupApplyInfoListeners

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

    override val dataSource: GroupApplyInfoListeners
        get() = source
}
