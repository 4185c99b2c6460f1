/*
 * Keeps per-contact tag rows in the contact_tag table and tells the listeners behind the dao
 * broadcaster when a contact's tags change. Reads pass a pubkey condition to DB.db and return
 * plain tag strings. saveTags and deleteTag write first and then call onTagsChanged, so listeners
 * are told only after the write call returns. observeTags wraps the read in a flow that runs on
 * the IO dispatcher.
 */
package app.repo

import com.belvivia.moss.sdk.model.schema.ContactTag
import com.belvivia.moss.sdk.model.schema.DBContactTag
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import com.belvivia.moss.sdk.repo.DB
import app.contact4.ContactTagBroadcaster
import app.contact4.ContactTagListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object ContactTagRepo : BaseRepo<ContactTag, ContactTagListener>() {
    /**
     * The getter returns dao, so BaseRepo's data source and direct calls on dao reach one and the
     * same broadcaster.
     */
    override val dataSource: ContactTagBroadcaster
        get() = dao

    @JvmField
    val dao = ContactTagBroadcaster()

    @JvmField
    val tableName = "contact_tag"

    fun getTags(pubkey: String): List<String> {
        val tags = DB.db.z(
            arrayOf(DBContactTag.tag),
            tableName,
            DBContactTag.pubkey.E(pubkey)
        )
        // Rows with a null tag are dropped, so the list can be shorter than the row count; no rows
        // gives an empty list.
        return tags
            .mapNotNull { it.tag }
            .toList()
    }

    fun deleteTag(pubkey: String) {
        DB.db.x(tableName, DBContactTag.pubkey.E(pubkey))
        dao.onTagsChanged(pubkey, emptyList())
    }

    /**
     * Writes one row per tag of [info] for the pubkey.
     */
    fun saveTags(pubkey: String, info: MetaDataExternalInfo) {
        val tags = info.tags.map { name ->
            ContactTag().apply {
                this.pubkey = pubkey
                tag = name
            }
        }
        // An empty tag list skips the write, but listeners are still called below with the empty
        // list.
        if (tags.isNotEmpty()) {
            DB.db.insertOrReplaceObjects(tags, DBContactTag.allFields(), tableName)
        }
        dao.onTagsChanged(pubkey, tags)
    }

    /**
     * Emits the tag list on the IO dispatcher; failures go through handleError.
     */
    fun observeTags(pubkey: String): Flow<List<String>> {
        // catch comes before flowOn, so both the query and the error handler run on the IO
        // dispatcher.
        return flow { queryTagsSafeFlow(this@ContactTagRepo, pubkey) }
            .catch { handleError(it) }
            .flowOn(Dispatchers.IO)
    }
}
