package app.repo

import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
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
}
