package app.repo

import com.belvivia.moss.sdk.model.schema.ContactTag
import com.belvivia.moss.sdk.model.schema.DBContactTag
import com.belvivia.moss.sdk.repo.DB
import contacttag.ContactTagListener
import contacttag.ContactTagListeners
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import listeners.RepoListeners

class ContactTagRepo : BaseRepo<ContactTag, ContactTagListener>() {
    override fun getDataSource(): RepoListeners {
        return dao
    }

    /**
     * dao is initialized after construction, so getDataSource must not be called from a superclass
     * constructor.
     */
    val dao = ContactTagListeners()

    val tableName = "contact_tag"

    /**
     * Tags that are null are dropped from the result.
     */
    fun getTags(pubkey: String): List<String> {
        val tags = DB.db.z(
            arrayOf(DBContactTag.tag),
            tableName,
            DBContactTag.pubkey.E(pubkey)
        )
        return tags
            .mapNotNull { it.tag }
            .toList()
    }

    /**
     * Emits the tag list on the IO dispatcher; failures go through ContactTagErrorHandler.
     */
    fun observeTags(pubkey: String): Flow<List<ContactTag>?> {
        return flow(QueryTagsSafeFlow(this, pubkey))
            .catch(ContactTagErrorHandler())
            .flowOn(Dispatchers.IO)
    }

    companion object {
        @JvmField
        val DEFAULT = ContactTagRepo()
    }

}
