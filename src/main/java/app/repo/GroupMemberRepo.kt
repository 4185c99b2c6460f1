/*
 * Stores group members in the group_member table, keeps the contact search index in step with them
 * and notifies the GroupMemberListeners in dao. Write methods take an optional Handle: with null
 * they use the handle from obtainHandle and then notify listeners and invalidate it themselves,
 * while a caller-supplied handle skips both steps. Reads go through runSafely with task objects or
 * through raw SQL in queryMemberRows. Several reads share GroupMemberLookup with different
 * trailing numbers and cast its result to their own return type. Most methods return null on null
 * input.
 */
package app.repo

import com.belvivia.moss.contact.vm.ContactActionTask
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.DBGroupMemberDto
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.model.schema.DBGroupMember
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.core.Handle
import app.group.listeners.GroupMemberListener
import app.group.listeners.GroupMemberListeners
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

object GroupMemberRepo : BaseRepo<GroupMember, GroupMemberListener>() {

    /**
     * Also returned as dataSource, so BaseRepo and direct calls share one listener set.
     */
    @JvmField
    val dao = GroupMemberListeners()

    @JvmStatic
    val instance: GroupMemberRepo
        get() = this

    override val dataSource: GroupMemberListeners
        get() = dao

    fun upsertMember(member: GroupMember, handle: Handle?) {
        val id = member.id
        val pubkey = member.pubkey

        // ContactActionTask looks up the stored row for this id and pubkey; null leads to an
        // insert, otherwise the stored role steers the update below.
        val exists: GroupMember? = runSafely(ContactActionTask(this, handle, id, pubkey)) as GroupMember?
        if (exists == null) {
            // With no stored row, member and all binding fields go to target.O for group_member.
            val target = obtainHandle(handle)
            target.O(
                member,
                DBGroupMember.allBindingFields(),
                "group_member"
            )
            // Notification and invalidate happen only when this method obtained the handle itself.
            if (handle == null) {
                dao.notifyInserted(member)
                target.invalidate()
            }
            indexSearchContact(member)
            return
        }
        when {
            exists.role == GroupMemberRole.ADMIN.value -> member.role = GroupMemberRole.ADMIN.value
            exists.role == GroupMemberRole.OWNER.value -> member.role = GroupMemberRole.OWNER.value
        }

        if (handle == null) {
            updateMember(member, null)
        } else {
            updateMember(member, handle)
        }
        // Search indexing follows both the insert path and the update path.
        indexSearchContact(member)
    }

    fun deleteMemberById(id: String, handle: Handle?): GroupMember {
        // The returned member carries only the id, so listeners and callers get no other fields.
        val result = GroupMember().apply {
            this.id = id
        }
        val target = obtainHandle(handle)
        target.x(
            "group_member",
            DBGroupMember.id.E(id)
        )
        if (handle == null) {
            dao.notifyDeleted(result)
            target.invalidate()
        }
        // The search-side task runs on SearchExecutorHolder.runner, so it finishes after this
        // method returns.
        val update = androidx.navigation.internal.KeyedDbTask(id, 12)
        SearchExecutorHolder.runner.execute(update)
        return result
    }

    /**
     * Returns null for null input or a failed read, false when no row is found or the row has no
     * pubkey, and true otherwise.
     */
    fun hasMember(id: String?, pubkey: String?): Boolean? {
        if (id == null || pubkey == null) return null
        return try {
            val row: GroupMember? = runSafely(GroupMemberLookup(this, id, pubkey, 2)) as GroupMember?
            row != null && row.pubkey != null
        } catch (throwable: Throwable) {
            L.e(throwable)
            if (MossSdk.isDebug) {
                androidx.databinding.UiHelpers.showError(throwable, StringBuilder("DBException: "))
            }
            null
        }
    }

    /**
     * The name column falls back in order through the user alias, the group alias, the display
     * name and then the name, treating empty strings like NULL; for example, an empty um.alias
     * with gmr.alias 'Bo' gives 'Bo'. The LEFT JOIN keeps members without a user_metadata row, and
     * rows sort by role descending, then by order_index ascending.
     */
    fun queryMemberRows(id: String): ArrayList<GroupMemberDto>? {
        // The id is embedded as a SQL string literal, so quotes in it are doubled.
        val sql = "SELECT gmr.pubkey,CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END END ELSE um.alias END AS name,um.picture,gmr.role,gmr.name_latin FROM group_member AS gmr LEFT JOIN user_metadata AS um ON um.pubkey = gmr.pubkey WHERE gmr.id = '" +
            id.replace("'", "''") + "' ORDER BY gmr.role DESC,gmr.order_index ASC"
        return queryList(sql, DBGroupMemberDto.allBindingFields())
    }

    fun queryMemberList(id: String?): Flow<List<GroupMemberDto>?> {
        // A null id gives a flow of a single null without querying.
        if (id == null) return flowOf(null)
        // flowOn comes last, so the query and GroupMemberListErrorHandler both run on the IO
        // dispatcher.
        return flow(GroupMemberQueryFlow(this, id))
            .catch(GroupMemberListErrorHandler())
            .flowOn(Dispatchers.IO)
    }


    fun getMemberDto(id: String?, pubkey: String?): GroupMemberDto? {
        if (id == null || pubkey == null) return null
        return runSafely(GroupMemberLookup(this, id, pubkey, 5)) as GroupMemberDto?
    }

    fun countMembers(id: String?): Int? {
        if (id == null) return null
        return runSafely(GroupMemberQuery(this, id, 0)) as Int?
    }

    fun findMemberById(id: String?): GroupMember? {
        if (id == null) return null
        return runSafely(androidx.navigation.internal.KeyedDbTask(18, id, this)) as GroupMember?
    }

    fun getMemberAlias(id: String?, pubkey: String?): String? {
        if (id == null || pubkey == null) return null
        return runSafely(GroupMemberLookup(this, id, pubkey, 6)) as String?
    }

    fun findMemberByIdAndPubkey(id: String?, pubkey: String?): GroupMember? {
        if (id == null || pubkey == null) return null
        return runSafely(GroupMemberLookup(this, id, pubkey, 1)) as GroupMember?
    }

    fun queryMemberByIdAndPubkey(id: String?, pubkey: String?): GroupMember? {
        if (id == null || pubkey == null) return null
        return runSafely(GroupMemberLookup(this, id, pubkey, 2)) as GroupMember?
    }

    /**
     * Runs the same query as queryMemberRows on the calling thread; a failure becomes null here
     * instead of a DBException as in queryMemberList.
     */
    fun queryMemberListSafely(id: String?): List<GroupMemberDto>? {
        if (id == null) return null
        return try {
            queryMemberRows(id)
        } catch (throwable: Throwable) {
            L.e(throwable)
            if (MossSdk.isDebug) {
                androidx.databinding.UiHelpers.showError(throwable, StringBuilder("DBException: "))
            }
            null
        }
    }

    fun updateMember(member: GroupMember, handle: Handle?) {
        val target = obtainHandle(handle)
        // The row is selected by a condition built from both member.id and member.pubkey, with all
        // binding fields passed.
        target.g0(
            member,
            DBGroupMember.allBindingFields(),
            "group_member",
            DBGroupMember.id.E(member.id)
                .q(DBGroupMember.pubkey.E(member.pubkey))
        )
        if (handle == null) {
            dao.notifyUpdated(member)
            target.invalidate()
        }
    }

    fun refreshSearchIndex(updatedAt: Long, groupId: String) {
        // The write runs on DatabaseExecutor, so it has not happened yet when this method returns;
        // only the memberVer field of a blank GroupMember is passed for rows of the group id.
        DatabaseExecutor.executor.execute {
            val member = GroupMember().apply { memberVer = updatedAt }
            DB.db.c0(member, DBGroupMember.memberVer, "group_member", DBGroupMember.id.E(groupId))
        }
    }

    /**
     * Same work as refreshSearchIndex, under a name that matches the field it writes.
     */
    fun updateMemberVer(memberVer: Long, groupId: String) = refreshSearchIndex(memberVer, groupId)

    /**
     * Deletes the group's members whose member_ver is older than [memberVer], i.e. those not
     * saved again by the latest member sync (on the database executor).
     */
    fun removeOutdated(memberVer: Long, groupId: String) {
        DatabaseExecutor.executor.execute {
            DB.db.x("group_member", DBGroupMember.id.E(groupId).q(DBGroupMember.memberVer.r(11, memberVer)))
            // Listeners get the group id on the executor thread, after the delete call.
            dao.notifyMemberChanged(groupId)
        }
    }

    /** Every member row of the group, or null when the read fails. */
    fun getMembers(groupId: String?): List<GroupMember>? = runSafely {
        DB.db.getAllObjects(DBGroupMember.allBindingFields(), "group_member", DBGroupMember.id.E(groupId))
    }

    /**
     * Both this method and queryMembersByGroupId only delegate to getMembers.
     */
    fun getGroupMemberContact(groupId: String?): List<GroupMember>? = getMembers(groupId)

    fun queryMembersByGroupId(groupId: String?): List<GroupMember>? = getMembers(groupId)

    /** The member row of the group's owner, or null. */
    fun getGroupOwnerGroupMember(groupId: String?): GroupMember? = runSafely {
        DB.db.L(
            DBGroupMember.allBindingFields(),
            "group_member",
            DBGroupMember.id.E(groupId).q(DBGroupMember.role.eq(GroupMemberRole.OWNER.value)),
        ) as GroupMember?
    }

    /** The full member row of [pubkey] in the group, or null. */
    fun getGroupMember(groupId: String?, pubkey: String?): GroupMember? =
        runSafely(GroupMemberLookup(this, groupId, pubkey, 2)) as GroupMember?

    fun queryGroupMemberByHexKey(groupId: String?, pubkey: String?): GroupMemberDto? =
        runSafely(GroupMemberLookup(this, groupId, pubkey, 5)) as GroupMemberDto?

    @JvmStatic
    fun indexSearchContact(
        member: GroupMember,
    ) {
        // Members without a pubkey are not indexed.
        val pubkey = member.pubkey ?: return
        // Name and alias come from stored user metadata and stay null when there is none; the
        // group alias comes from the member itself.
        val metadata: UserMetadata? = UserMetadataRepo.DEFAULT.findByPubkey(pubkey)
        val contact = SearchContact().apply {
            id = pubkey
            groupId = member.id
            name = metadata?.realName
            alias = metadata?.alias
            groupAlias = member.alias
            type = 3
        }
        SearchContactRepo.instance.saveContact(contact)
    }
}
