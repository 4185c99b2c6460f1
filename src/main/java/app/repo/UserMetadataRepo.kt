/*
 * Singleton repository for user metadata rows. It reads a row by public key, writes either the
 * alias and remark or a whole row, and hands contacts to the search index. saveRemark and
 * saveAsync queue their writes on the shared database executor and return before the row changes.
 * updateMetadata writes on the caller's thread. After each alias and remark update or full update,
 * the data source is passed the updated object through notifyUpdated.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.DBUserMetadata
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder
import com.belvivia.moss.sdk.repo.search.SearchTaskRunnable
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.Toaster
import contactsync.ContactListener
import contactsync.UserMetadataDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object UserMetadataRepo : BaseRepo<UserMetadata, ContactListener>() {
    private val userMetadataDao = UserMetadataDatabase()

    @JvmField
    val DEFAULT: UserMetadataRepo = this

    @JvmStatic
    val instance: UserMetadataRepo
        get() = this

    override val dataSource: UserMetadataDatabase
        get() = userMetadataDao

    fun indexUserForSearch(userMetadata: UserMetadata) {
        val contact = SearchContact()
        contact.id = userMetadata.pubkey
        contact.alias = userMetadata.alias
        contact.name = userMetadata.realName
        // Hands the pubkey, real name and alias to the search runner, so indexing happens off the
        // calling thread.
        SearchExecutorHolder.runner.execute(
            SearchTaskRunnable(userMetadata.pubkey, userMetadata.realName, userMetadata.alias, SearchContactRepo.instance)
        )
    }

    /** Writes the alias and remark the user set for [pubkey] (on the database executor). */
    fun saveRemark(pubkey: String, info: MetaDataExternalInfo) {
        DatabaseExecutor.executor.execute {
            val metadata = UserMetadata()
            metadata.pubkey = pubkey
            metadata.alias = info.alias
            metadata.remark = info.remark
            // Only the alias and remark columns are written, so other columns of the stored row
            // keep their values, and notifyUpdated receives this partial object.
            DB.getDb().updateObject(
                metadata,
                arrayOf(DBUserMetadata.alias, DBUserMetadata.remark),
                "user_metadata",
                DBUserMetadata.pubkey.eq(pubkey)
            )
            userMetadataDao.notifyUpdated(metadata)
        }
    }

    fun saveAsync(metadata: UserMetadata) {
        // Queued on the database executor, so this returns before the row is saved.
        DatabaseExecutor.executor.execute(DbWriteTask(11, this, metadata))
    }

    /**
     * flowOn moves the query upstream onto Dispatchers.IO, while values still reach the collector
     * in its own context.
     */
    fun observeUserMetadata(pubkey: String): Flow<UserMetadata?> = userMetadataQueryFlow(pubkey)
        .flowOn(Dispatchers.IO)

    fun findByPubkey(pubkey: String?): UserMetadata? {
        if (pubkey == null) return null
        // A query error is logged and also yields null, so null does not tell a missing row from a
        // failed read.
        return try {
            DB.getDb().getFirstObject(
                DBUserMetadata.allFields(),
                "user_metadata",
                DBUserMetadata.pubkey.eq(pubkey)
            )
        } catch (t: Throwable) {
            L.e(t)
            if (MossSdk.isDebug) {
                Toaster.show("DBException: ${t.message}")
            }
            null
        }
    }

    fun updateMetadata(userMetadata: UserMetadata) {
        userMetadata.lastFetchAt = MossSdk.getServerTime()
        // Writes every column of the row whose pubkey matches, on the calling thread, including
        // the lastFetchAt just stamped.
        DB.getDb().updateObject(
            userMetadata,
            DBUserMetadata.allFields(),
            "user_metadata",
            DBUserMetadata.pubkey.eq(userMetadata.pubkey)
        )
        userMetadataDao.notifyUpdated(userMetadata)
    }
}
