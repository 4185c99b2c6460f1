package app.repo

import com.belvivia.moss.sdk.model.dto.GroupVersionDto
import com.belvivia.moss.sdk.model.schema.DBGroupKey
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.repo.DB
import app.group.listeners.GroupKeyListener
import app.group.listeners.GroupKeyListeners

object GroupKeyRepo : BaseRepo<GroupKey, GroupKeyListener>() {

    /**
     * Shared listeners, so listeners registered on it see every group key change.
     */
    override val dataSource: GroupKeyListeners = GroupKeyListeners()

    @JvmStatic
    val instance: GroupKeyRepo
        get() = this

    fun queryGroupKey(groupId: String?): GroupKey? {
        // runSafely wraps the lookup, and the result is null when no key is stored for the group.
        return runSafely(GroupKeyQueryTask(this, groupId, 1)) as GroupKey?
    }

    /** The stored key whose public key is [pubkey], or null. */
    fun findByPubKey(pubkey: String?): GroupKey? = runSafely {
        DB.db.L(DBGroupKey.allBindingFields(), GroupKey.TABLE_NAME, DBGroupKey.pubkey.eq(pubkey)) as GroupKey?
    }

    /** Every key of the group, newest generation first. */
    fun queryGroupKeysById(groupId: String?): List<GroupKey>? =
        runSafely(GroupKeyQueryTask(this, groupId, 0)) as List<GroupKey>?

    /** The newest key of each public key of the group. */
    fun getGroupIdPubKeys(groupId: String?): List<GroupKey>? =
        runSafely(GroupKeyQueryTask(this, groupId, 2)) as List<GroupKey>?

    /** Key, metadata and member versions of every locally known group. */
    fun queryAllGroupVersions(): List<GroupVersionDto>? =
        runSafely(GroupKeyQuery(this, 0)) as List<GroupVersionDto>?

    /** One key row per group. */
    fun queryGroupKeys(): List<GroupKey>? =
        runSafely(GroupKeyQuery(this, 4)) as List<GroupKey>?

    /** The group keys that hold a private key. */
    fun getAllMyPrivateKey(): List<GroupKey> = runSafely {
        BaseRepo.queryList(
            "SELECT * FROM group_key WHERE privkey IS NOT NULL AND privkey != ''",
            DBGroupKey.allBindingFields(),
        )
    }.orEmpty()
}
