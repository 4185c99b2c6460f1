/*
 * Reads and writes contact rows. The observable flows run on the IO dispatcher, item lookups join
 * contacts with user metadata, and a delete sends change notices through dataSource.
 * queryContactItem turns failures into null and getAllContacts turns a null result into an empty
 * list, while queryContact and deleteContact call the database without a catch.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.DBContactItemDto
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.model.schema.DBContact
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ta.ContactDao
import ta.ContactDataSource

object ContactRepo : BaseRepo<Contact, ContactDao>() {

    override val dataSource: ContactDataSource = ContactDataSource()

    fun observeContacts(): Flow<List<ContactItemDto>> {
        // Builds the list through ContactListFlow and passes any error to ContactErrorHandler;
        // flowOn moves both the query and the handler onto the IO dispatcher.
        return flow { ContactListFlow(this@ContactRepo).invokeSuspend(this) }
            .catch { ContactErrorHandler(it).invokeSuspend() }
            .flowOn(Dispatchers.IO)
    }

    fun observeContactItem(pubkey: String): Flow<ContactItemDto?> {
        return contactQueryFlow(pubkey)
            .flowOn(Dispatchers.IO)
    }

    fun queryContactItem(pubkey: String?): ContactItemDto? {
        if (pubkey == null) return null
        var res: ContactItemDto?
        res = try {
            // Single quotes in pubkey are doubled before being inlined, so a'b becomes the SQL
            // literal 'a''b' and matches the stored a'b; the LEFT JOIN still returns a contact
            // that has no user_metadata row.
            queryObject(
                "SELECT c.pubkey,um.name,um.display_name,um.picture,c.type,um.alias,c.name_latin FROM contact AS c LEFT JOIN user_metadata AS um ON c.pubkey = um.pubkey " +
                        "WHERE c.pubkey = '${pubkey.replace("'", "''")}' ORDER BY c.name_latin",
                DBContactItemDto.allFields()
            ) as ContactItemDto?
        } catch (e: Throwable) {
            // Any failure is logged, shown only in debug builds, and reported as null, the same as
            // a missing contact.
            L.e(e)
            if (MossSdk.isDebug) {
                androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
            }
            null
        }
        return res
    }

    fun findContactItem(pubkey: String?): ContactItemDto? {
        if (pubkey == null) return null
        return runSafely(androidx.navigation.internal.KeyedDbTask(17, pubkey, this)) as ContactItemDto?
    }

    fun saveContact(contact: Contact) {
        DatabaseExecutor.executor.execute(androidx.compose.runtime.PairDispatchTask(26, this, contact))
    }

    fun queryContact(pubkey: String?): Contact? {
        if (pubkey == null) return null
        return DB.db.L(
            DBContact.allFields(),
            "contact",
            DBContact.pubkey.E(pubkey)
        ) as Contact?
    }

    /**
     * Removes the contact row of [pubkey] and tells listeners, as deleted and as updated (the
     * change the delete dialog waits for); runs on the calling thread.
     */
    fun deleteContact(pubkey: String) {
        // Falls back to a Contact holding only the pubkey so listeners are notified even when no
        // row existed.
        val contact = queryContact(pubkey) ?: Contact().apply { this.pubkey = pubkey }
        DB.db.x("contact", DBContact.pubkey.E(pubkey))
        dataSource.notifyDeleted(contact)
        dataSource.notifyUpdated(contact)
    }

    /** Every contact row. */
    fun getAllContacts(): List<Contact> = runSafely {
        DB.db.getAllObjects(DBContact.allFields(), "contact")
    }.orEmpty()
}
