package com.belvivia.moss.contact.vm

import app.repo.BaseRepo
import app.repo.ContactBlockListFlow
import app.repo.ContactRelationshipRepository
import app.repo.ContactRepo
import app.repo.ConversationRoomRepo2
import app.repo.DatabaseExecutor
import app.repo.GroupMemberRepo
import app.repo.RoomListQuery
import app.repo.ServerMetadataRepo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.ConversationRoomItemDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.model.schema.DBServerMetadata
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.repo.DB
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** Chat rooms offered as share and forward targets. */
object ChatsRepo {

    /** Rooms the user is chatting in, sticky first, newest first. */
    @Suppress("UNCHECKED_CAST")
    fun selectChatRooms(): List<ConversationRoomItemDto> {
        val pubkey = UserManager.getCurrentUser()?.pubkey
        return (BaseRepo.runSafely(RoomListQuery(ConversationRoomRepo2, pubkey, 1)) as List<ConversationRoomItemDto>?).orEmpty()
    }

    /** True for a group that still has members but no longer has the current user. */
    fun isGroupLeft(id: String?): Boolean {
        val pubkey = UserManager.getCurrentUser()?.pubkey
        if (id == null || pubkey == null) return false
        if ((GroupMemberRepo.countMembers(id) ?: 0) == 0) return false
        return GroupMemberRepo.hasMember(id, pubkey) == false
    }

    fun selectPrivateChatsList(): List<ConversationRoomItemDto> =
        selectChatRooms().filter { it.chatType == ConversationRoomType.PRIVATE.value }

    fun selectGroupChatsList(): List<ConversationRoomItemDto> =
        selectChatRooms().filter { it.chatType == ConversationRoomType.PRIVATE_GROUP.value && !isGroupLeft(it.id) }
}

/** Contacts the current user has blocked. */
object BlocksRepo {

    suspend fun selectBlocks(onError: suspend (DBException) -> Unit = {}): List<ContactItemDto> {
        val pubkey = UserManager.getCurrentUser()?.pubkey ?: return emptyList()
        var blocks: List<ContactItemDto> = emptyList()
        try {
            ContactBlockListFlow(FlowCollector { blocks = it }, ContactRelationshipRepository, pubkey)
        } catch (e: DBException) {
            onError(e)
        }
        return blocks
    }
}

/** One page request of the contact list: [key] is where the page starts, null for the first. */
class ContactPageRequest(
    val key: String? = null,
    val action: String? = null,
    val groupId: String? = null,
    val actionType: Int = 0,
    val pubkeys: Collection<String>? = null,
)

/** One page of contacts; [key] starts the next page while [hasNext] is true. */
class ContactPageResult(
    val parentList: List<Any> = emptyList(),
    val userMetadataList: List<UserMetadata>? = null,
    val hasNext: Boolean = false,
    val key: String? = null,
) {
    /** This page followed by [next]; paging goes on from [next]. */
    fun copyContactData(next: ContactPageResult): ContactPageResult {
        val metadata = if (userMetadataList == null && next.userMetadataList == null) {
            null
        } else {
            userMetadataList.orEmpty() + next.userMetadataList.orEmpty()
        }
        return ContactPageResult(parentList + next.parentList, metadata, next.hasNext, next.key)
    }
}

/** The user's contacts, as the contact list shows them. */
suspend fun ContactRepo.getUserContactItems(action: String?): List<ContactItemDto> =
    (observeContacts().first() as List<*>?).orEmpty().filterIsInstance<ContactItemDto>()

/**
 * All contacts in one page. With [ContactPageRequest.pubkeys] set they come as selectable rows, the
 * given pubkeys and the current user preselected and locked.
 */
suspend fun ContactRepo.pageContacts(request: ContactPageRequest): ContactPageResult? {
    val contacts = getUserContactItems(request.action)
    val pubkeys = request.pubkeys ?: return ContactPageResult(parentList = contacts)
    val self = UserManager.getCurrentUser()?.pubkey
    val rows = contacts.map {
        SelectContactItem(false, 0L).apply {
            name = it.name
            displayName = it.displayName
            alias = it.alias
            picture = it.picture
            pubkey = it.pubkey
            type = it.type
            nameLatin = it.nameLatin
            isEnable = !pubkeys.contains(it.pubkey) && it.pubkey != self
            if (!isEnable) {
                isSelect = true
                time = System.currentTimeMillis()
            }
        }
    }
    return ContactPageResult(parentList = rows)
}

fun ServerMetadataRepo.selectById(id: String, lang: String?): ServerMetadata? =
    BaseRepo.runSafely {
        DB.getDb().getFirstObject(
            DBServerMetadata.allFields(),
            ServerMetadata.TABLE_NAME,
            DBServerMetadata.id.eq(id).and(DBServerMetadata.lang.eq(lang))
        ) as ServerMetadata?
    }

/** The team entries stored for [lang]. */
fun ServerMetadataRepo.getList(lang: String?): List<ServerMetadata>? =
    BaseRepo.runSafely {
        DB.getDb().getAllObjects(
            DBServerMetadata.allFields(),
            ServerMetadata.TABLE_NAME,
            DBServerMetadata.lang.eq(lang)
                .and(DBServerMetadata.type.eq(ConversationRoomType.TEAM.value.toString()))
        ) as List<ServerMetadata>?
    }

/**
 * Stores the Latin names the server ordered (one pubkey to name map per contact), then runs
 * [onDone] on the database executor once every row is written.
 */
fun ContactRepo.updateContactRecord(contacts: List<Map<String, String>>, onDone: () -> Unit) {
    val rows = ArrayList<Contact>()
    for (map in contacts) {
        for ((pubkey, nameLatin) in map) {
            rows.add(Contact().also {
                it.pubkey = pubkey
                it.nameLatin = nameLatin
            })
        }
    }
    DatabaseExecutor.executor.execute(ContactActionTask(rows, onDone, this, 4))
}

