package app.repo

import com.belvivia.moss.sdk.model.schema.GroupApplyInfo
import app.group.listeners.GroupApplyInfoListener
import app.group.listeners.GroupApplyInfoListeners

object GroupApplyInfoRepo : BaseRepo<GroupApplyInfo, GroupApplyInfoListener>() {
    @JvmField
    val source = GroupApplyInfoListeners()

    @JvmField
    val DEFAULT: GroupApplyInfoRepo = this

    override val dataSource: GroupApplyInfoListeners
        get() = source
}
