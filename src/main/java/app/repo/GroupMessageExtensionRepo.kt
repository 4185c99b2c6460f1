package app.repo

import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import app.group.listeners.GroupMessageExtensionListener
import app.group.listeners.GroupMessageExtensionListeners
import app.observers.ObserverRegistry

/**
 * The listener registry passed in serves as the repo's data source. INSTANCE builds its own
 * registry, so separate instances never share listeners.
 */
class GroupMessageExtensionRepo(val dao: GroupMessageExtensionListeners) : BaseRepo<GroupMessageExtension, GroupMessageExtensionListener>() {

    companion object {
        @JvmField
        val INSTANCE = GroupMessageExtensionRepo(GroupMessageExtensionListeners())
    }

    override fun getDataSource(): ObserverRegistry<GroupMessageExtensionListener> = dao
}
