/*
 * Singleton repository for group metadata. Reads run on the caller's thread and turn any error
 * into null or a zeroed default. Writes are handed to DatabaseExecutor.executor as task objects.
 * groupDao is the listener registry exposed as dataSource, and DEFAULT and instance both return
 * this same object.
 */
package app.repo

import app.group.listeners.GroupMetadataListener
import app.group.listeners.GroupMetadataListeners
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.VersionNumberReq
import com.belvivia.moss.sdk.model.schema.DBGroupMetadata
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.util.L

object GroupMetadataRepo : BaseRepo<GroupMetadata, GroupMetadataListener>() {
    /**
     * Created once with the object and returned by dataSource on every access.
     */
    @JvmField
    val groupDao = GroupMetadataListeners()

    @JvmField
    val DEFAULT: GroupMetadataRepo = this

    override val dataSource: GroupMetadataListeners
        get() = groupDao

    fun getGroupMetadata(groupId: String?): GroupMetadata? {
        // A null id skips the query and returns null, the same result as a failed query.
        if (groupId == null) return null
        return try {
            @Suppress("UNCHECKED_CAST")
            val objectQuery: GroupMetadata? = DB.db.L(
                DBGroupMetadata.allBindingFields(), "group_metadata",
                DBGroupMetadata.id.E(groupId)) as GroupMetadata?
            objectQuery
        } catch (e: Throwable) {
            L.e(e)
            // database exception capture in debug mode
            if (MossSdk.isDebug) {
                L.e("DBException: $e")
            }
            null
        }
    }

    /** Writes the group's mentionTime (on the database executor). */
    fun update(groupId: String, mentionTime: Long) {
        DatabaseExecutor.executor.execute(GroupMetadataTask(this, groupId, mentionTime, 2))
    }

    /** Writes the group's saveToContacts, onScreenNames and remark (on the database executor). */
    fun saveOrUpdateMetadata(groupId: String, saveToContacts: Boolean, onScreenNames: Boolean, remark: String?) {
        DatabaseExecutor.executor.execute(GroupMetadataSaveTask(this, groupId, saveToContacts, onScreenNames, remark))
    }

    fun getVersionNumber(groupId: String): VersionNumberReq {
        // Any error in the query, or a null result, yields VersionNumberReq(0, 0, 0).
        val result = (runSafely(GroupMetadataQuery(this, groupId, 3)) as VersionNumberReq?)
        return result ?: VersionNumberReq(0, 0, 0)
    }

    @JvmStatic
    val instance: GroupMetadataRepo
        get() = this

    @JvmStatic
    fun addContactToSearch(groupId: String, groupName: String?, groupAlias: String?) {
        // The group id fills both id and groupId, groupAlias is set to empty, and type is fixed at
        // 2 for every group contact saved here.
        val contact = SearchContact()
        contact.id = groupId
        contact.groupId = groupId
        contact.name = groupName
        contact.alias = groupAlias
        contact.groupAlias = ""
        contact.type = 2
        SearchContactRepo.instance.saveContact(contact)
    }
}
