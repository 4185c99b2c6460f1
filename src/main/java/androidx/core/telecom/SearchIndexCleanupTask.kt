package androidx.core.telecom

import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.search.SearchContactRepo

/**
 * Search-index clean-up queued on the search executor, picked by [kind]: 2 drops the stranger
 * (type 4) entry of a chat that is no longer open, 3 drops member [id] of group [groupId], 4 drops
 * the entry of a pubkey that has no contact. Each drop covers search_contact and search_contact_py.
 */
class SearchIndexCleanupTask(
    @JvmField val id: String?,
    @JvmField val groupId: String?,
    @JvmField val repo: SearchContactRepo?,
    @JvmField val kind: Int,
) : () -> Any?, Runnable {

    override fun run() {
        invoke()
    }

    override fun invoke(): Any? {
        val id = id ?: return Unit
        val condition = when (kind) {
            2 -> DBSearchContact.id.eq(id).and(DBSearchContact.groupId.O()).and(DBSearchContact.type.eq(4))
            3 -> DBSearchContact.id.eq(id).and(DBSearchContact.groupId.eq(groupId ?: return Unit))
            4 -> DBSearchContact.id.eq(id).and(DBSearchContact.groupId.O())
            else -> throw UnsupportedOperationException()
        }
        DB.searchDb.x("search_contact", condition)
        DB.searchDb.x("search_contact_py", condition)
        return Unit
    }
}
