package app.repo

import app.contact3.ContactRelationshipStore
import app.contact3.ContactRelationshipStoreImpl
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.DBContactRelationship
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object ContactRelationshipRepository : BaseRepo<ContactRelationship, ContactRelationshipStore>() {
    @JvmField
    val source = ContactRelationshipStoreImpl()

    override val dataSource = source

    @JvmField
    val DEFAULT: ContactRelationshipRepository = this

    fun observeFriends(
        myPubkey: String,
        type: FriendType,
    ): Flow<List<ContactRelationshipItemDto>> {
        return flow { ContactRelationshipFlow(this, this@ContactRelationshipRepository, myPubkey, type) }
            .catch { handleContactListError(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 查询关系
     */
    fun getRelationship(
        sourceKey: String?,
        targetKey: String?,
    ): ContactRelationship? {
        // Matches one row on both keys; a null key is passed to the expression as is.
        val relationship = DB.db.L(
            DBContactRelationship.allFields(),
            "contact_relation_ship",
            DBContactRelationship.sourceKey.E(sourceKey).q(
                DBContactRelationship.targetKey.E(targetKey),
            ),
        )
        return relationship
    }

    /**
     * 观察特定联系人的关系
     */
    fun observeRelationship(sourceKey: String?, targetKey: String?): Flow<ContactRelationship?> =
        flow { ContactRelationshipQueryFlow(this@ContactRelationshipRepository, sourceKey, targetKey).collect(this) }
            .catch { with(ContactRelationshipErrorHandler()) { handle(it) } }
            .flowOn(Dispatchers.IO)

    /**
     * 查找特定联系人的关系
     */
    fun findRelationship(sourceKey: String?, targetKey: String?): ContactRelationship? {
        // Any Throwable, not only database errors, is logged and turned into null, so callers
        // cannot tell a failure from no row.
        return try {
            getRelationship(sourceKey, targetKey)
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                L.e("DBException: ${e.message}")
            }
            null
        }
    }

    /**
     * Inserts the relationship, or rewrites the stored row with the same source and target keys,
     * and tells listeners (on the database executor): a new row as inserted, and every saved row
     * as updated, which is what the screens waiting on a relationship listen for.
     */
    fun saveRelationship(relationship: ContactRelationship, myPubkey: String?) {
        DatabaseExecutor.executor.execute {
            val existing = getRelationship(relationship.sourceKey, relationship.targetKey)
            if (existing == null) {
                DB.db.O(relationship, DBContactRelationship.allBindingFields(), "contact_relation_ship")
                source.notifyInserted(relationship)
            } else {
                DB.db.g0(
                    relationship,
                    DBContactRelationship.allBindingFields(),
                    "contact_relation_ship",
                    DBContactRelationship.sourceKey.E(relationship.sourceKey)
                        .q(DBContactRelationship.targetKey.E(relationship.targetKey)),
                )
            }
            source.notifyUpdated(relationship)
        }
    }

    /** Accepted relationships that [sourceKey] holds towards others. */
    fun getCircleContacts(sourceKey: String?): List<ContactRelationship>? = runSafely {
        DB.db.getAllObjects(
            DBContactRelationship.allFields(),
            "contact_relation_ship",
            DBContactRelationship.sourceKey.E(sourceKey)
                .q(DBContactRelationship.state.eq(RelationShipState.ACCEPT.value)),
        )
    }

    /** Relationships in which [sourceKey] blocked the other side. */
    fun getContactsBlock(sourceKey: String?): List<ContactRelationship>? = runSafely {
        DB.db.getAllObjects(
            DBContactRelationship.allFields(),
            "contact_relation_ship",
            DBContactRelationship.sourceKey.E(sourceKey).q(DBContactRelationship.blocked.eq(true)),
        )
    }

    fun observeRelationshipByKeys(
        sourceKey: String,
        targetKey: String,
    ): Flow<ContactRelationship?> {
        return ContactRelationshipPairFlow(this, sourceKey, targetKey).queryShip()
            .catch { ContactRelationshipErrorFlow(it).handle() }
            .flowOn(Dispatchers.IO)
    }

    @JvmStatic
    val instance: ContactRelationshipRepository
        get() = this

    /**
     * 过滤关系项：根据双方关系的状态决定哪些关系可见
     */
    fun filterRelationships(
        repo: ContactRelationshipRepository,
        list: ArrayList<ContactRelationshipItemDto>,
        myPubkey: String,
    ): ArrayList<ContactRelationshipItemDto> {
        // Keys are unordered sets, so A→B and B→A share one entry and only the first edge in
        // list order survives.
        val seenFilterKeys = HashSet<Set<String?>>()
        val relationships = ArrayList<ContactRelationshipItemDto>()
        // Dedup: keep first occurrence of each key pair, in either direction
        list.forEach { item ->
            val key = setOf(item.sourceKey, item.targetKey)
            // A later edge in either direction for a pair already seen is dropped here, though
            // reverse lookups below still search the full list.
            if (key in seenFilterKeys) return@forEach
            seenFilterKeys.add(key)
            relationships.add(item)
        }
        val result = ArrayList<ContactRelationshipItemDto>()
        // Filter by symmetry with state precedence (no both-accepted requirement)
        relationships.forEach { r ->
            // Accepted edge: keep it while the relevant side is neither deleted nor blocked
            if (r.state == RelationShipState.ACCEPT.value) {
                if (r.sourceKey == myPubkey) {
                    if (!r.deleted && !r.blocked) result.add(r)
                } else {
                    // maintain reverse check without requiring reciprocal accept
                    val reverse = list.firstOrNull { x2 -> r.sourceKey == x2.targetKey && r.targetKey == x2.sourceKey }
                    if (reverse != null && !reverse.deleted && !reverse.blocked) result.add(r)
                }
                return@forEach
            }
            // user apply to other
            // find the reverse path
            val reverse = list.firstOrNull { x2 -> r.sourceKey == x2.targetKey && r.targetKey == x2.sourceKey }
            // With no reverse edge the edge is kept whatever its deleted or blocked flags say.
            if (reverse != null) {
                // both apply
                if (reverse.state == RelationShipState.APPLY.value && r.state == RelationShipState.APPLY.value) {
                    // mutual applications count as accepted unless my own reverse edge was deleted
                    if (!(reverse.sourceKey == myPubkey && reverse.deleted)) {
                        // Mutates the item in the caller's list, so the promoted ACCEPT state
                        // is seen outside this method too.
                        r.state = RelationShipState.ACCEPT.value
                    }
                }
                if (reverse.sourceKey == myPubkey) {
                    // reverse edge is mine: a newer edge is kept, otherwise only while mine is active
                    if (r.stateTime > reverse.stateTime) {
                        result.add(r)
                    } else {
                        if (!reverse.deleted && !reverse.blocked) result.add(r)
                    }
                    return@forEach
                } else {
                    // neither edge is mine: keep it only while it is active
                    if (!r.deleted && !r.blocked) result.add(r)
                }
            } else {
                // no reverse edge, add the relationship
                result.add(r)
            }
        }
        // Result keeps the input order of first occurrences; items may have had their state
        // changed from APPLY to ACCEPT.
        return result;
    }
}
