/*
 * Bundles one deferred contact, relationship, tag, message, room, group member, task or user
 * metadata operation into a callable object. The kind code picks the branch that invoke runs, and
 * up to three untyped arguments are cast to whatever that branch expects. Write-style branches
 * work through DB.getDb() and then notify a repository source or data source; some also queue
 * follow-up work on DatabaseExecutor or the search runner. Lookup branches return their query
 * result instead of Unit.
 */
package com.belvivia.moss.contact.vm

import androidx.compose.runtime.PairDispatchTask

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.DBContactItemDto
import com.belvivia.moss.sdk.model.dto.DBGroupMemberDto
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.ContactTag
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.model.schema.DBContact
import com.belvivia.moss.sdk.model.schema.DBContactRelationship
import com.belvivia.moss.sdk.model.schema.DBContactTag
import com.belvivia.moss.sdk.model.schema.DBConversation
import com.belvivia.moss.sdk.model.schema.DBConversationRoom
import com.belvivia.moss.sdk.model.schema.DBGroupMember
import com.belvivia.moss.sdk.model.schema.DBTasks
import com.belvivia.moss.sdk.model.schema.DBUserMetadata
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.nostr.model.TransferStatusMessage
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toJson
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder
import com.belvivia.moss.sdk.repo.search.SearchUpdateAction
import com.squareup.moshi.JsonAdapter
import com.tencent.wcdb.core.Handle
import com.tencent.wcdb.winq.Order
import com.tencent.wcdb.winq.StatementInsert


import app.repo.BaseRepo
import app.repo.ContactRelationshipRepository
import app.repo.ContactRepo
import app.repo.ContactTagDelete
import app.repo.ContactTagRepo
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo2
import app.repo.ConversationTask2
import app.repo.DatabaseExecutor
import app.repo.DbWriteTask
import app.repo.GroupMemberRepo
import app.repo.MessageExtraToken
import app.repo.ServerMetadataRepo
import app.repo.TaskRepo
import app.repo.UserMetadataRepo


/**
 * Deferred action selected by [kind]; what the argument fields hold depends on it.
 */
class ContactActionTask : () -> Any? {

    /**
     * Selects the branch in invoke. Kinds 0 and 2 through 13 are handled; any other value,
     * including 1, makes invoke throw IllegalArgumentException.
     */
    @JvmField
    val kind: Int

    /**
     * The three argument slots are untyped and each branch casts them to its own types, so a
     * mismatched argument only fails, with ClassCastException, when invoke runs.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    constructor(kind: Int, firstArg: Any?, secondArg: Any?, thirdArg: String?) {
        // Arguments are stored in the order given; this overload only limits thirdArg to String?.
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Fills the same fields as the first constructor but takes thirdArg first and kind last, and
     * thirdArg may be of any type here.
     */
    constructor(thirdArg: Any?, firstArg: Any?, secondArg: Any?, kind: Int) {
        this.kind = kind
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * The repository lands in firstArg, which is where kinds 2, 3, 6, 7, 8 and 11 cast it back
     * from.
     */
    constructor(repository: BaseRepo<*, *>, thirdArg: String?, secondArg: Any?, kind: Int) {
        this.kind = kind
        this.firstArg = repository
        this.thirdArg = thirdArg
        this.secondArg = secondArg
    }

    /**
     * Always builds a kind 10 task: the handle goes to firstArg, groupId to thirdArg and pubkey to
     * secondArg, matching how kind 10 reads them; the repository argument only selects this
     * overload.
     */
    constructor(repository: GroupMemberRepo, handle: Handle?, groupId: String?, pubkey: String?) {
        this.kind = 10
        this.firstArg = handle
        this.thirdArg = groupId
        this.secondArg = pubkey
    }

    /**
     * Callers must know which kind they built in order to use the return value, since write
     * branches return Unit and lookup branches return a Boolean, list, member or query result.
     */
    override fun invoke(): Any? =
        when (kind) {
            // loadHeaders runs whether or not ShareSourceFilter allows the pubkey; only the queued
            // DbWriteTask depends on that check.
            0 -> {
                val pubkey = thirdArg as String
                val contacts = firstArg as List<ContactItemDto>
                val vm = secondArg as ContactListVM
                if (ShareSourceFilter.isAllowedSource(pubkey)) {
                    DatabaseExecutor.executor.execute(
                        DbWriteTask(
                            7,
                            contacts,
                            ServerMetadataRepo
                        )
                    )
                }
                vm.loadHeaders(pubkey)
                Unit
            }

            2 -> {
                val repository = firstArg as ContactRelationshipRepository
                val sourceKey = thirdArg as String
                val targetKey = secondArg as String
                val repo = ContactRelationshipRepository
                // The condition names the two keys in both orders together with
                // RelationShipState.APPLY, and the order uses stateTime with Order.Desc. The
                // result is true only when a relationship comes back, its sourceKey equals
                // sourceKey and it is not deleted. For example, a row in which targetKey applied
                // to sourceKey gives false.
                val relationship = DB.getDb()
                    .N(
                        DBContactRelationship.allFields(),
                        "contact_relation_ship",
                        DBContactRelationship.sourceKey.E(sourceKey)
                            .q(DBContactRelationship.targetKey.E(targetKey))
                            .T(
                                DBContactRelationship.sourceKey.E(targetKey)
                                    .q(DBContactRelationship.targetKey.E(sourceKey))
                            ).q(DBContactRelationship.state.E(RelationShipState.APPLY.value)),
                        DBContactRelationship.stateTime.W(Order.Desc)
                    ) as ContactRelationship?

                relationship != null && relationship.sourceKey == sourceKey && !relationship.deleted
            }

            3 -> {
                val repository = firstArg as ContactRelationshipRepository
                val incoming = secondArg as ContactRelationship
                val sourceKey = thirdArg as String
                val repo = ContactRelationshipRepository
                val source = repository.source
                val existing = DB.getDb()
                    .L(
                        DBContactRelationship.allFields(),
                        "contact_relation_ship",
                        DBContactRelationship.sourceKey.E(incoming.sourceKey)
                            .q(DBContactRelationship.targetKey.E(incoming.targetKey))
                            .q(DBContactRelationship.type.E(incoming.type))
                    ) as ContactRelationship?
                if (existing != null) {
                    // Existing and incoming are compared through their JSON forms, so g0 and
                    // onUpdated run only when some serialized field differs; an identical repeat
                    // does nothing.
                    if (toJson(existing) != toJson(incoming)) {
                        DB.getDb().g0(
                            incoming,
                            DBContactRelationship.allFields(),
                            "contact_relation_ship",
                            DBContactRelationship.sourceKey.E(incoming.sourceKey)
                                .q(DBContactRelationship.targetKey.E(incoming.targetKey))
                                .q(DBContactRelationship.type.E(incoming.type))
                        )
                        source.onUpdated(incoming)
                    }
                } else {
                    // When no relationship matches incoming's sourceKey, targetKey and type,
                    // incoming is passed to O and the source is told through onInserted.
                    DB.getDb().O(incoming, DBContactRelationship.allFields(), "contact_relation_ship")
                    source.onInserted(incoming)
                }
                // Cleanup runs only for a deleted relationship created by sourceKey. It queues tag
                // removal, a ContactRepo task and a conversation task, all keyed by the target, on
                // DatabaseExecutor.
                if (incoming.deleted && sourceKey == incoming.sourceKey) {
                    val executor = DatabaseExecutor.executor
                    executor.execute(ContactTagDelete(ContactTagRepo, incoming.targetKey, 1))
                    executor.execute(
                        PairDispatchTask(
                            25,
                            ContactRepo,
                            incoming.targetKey
                        )
                    )
                    executor.execute(
                        ConversationTask2(
                            ConversationRepository,
                            incoming.targetKey,
                            2
                        )
                    )
                }
                // The search update carrying the target's blocked flag runs for every relationship
                // whose sourceKey matches, deleted or not.
                if (sourceKey == incoming.sourceKey) {
                    SearchExecutorHolder.runner.execute(
                        SearchUpdateAction(
                            incoming.targetKey,
                            incoming.blocked
                        )
                    )
                }
                Unit
            }

            4 -> {
                val repository = secondArg as ContactRepo
                val contacts = thirdArg as ArrayList<Contact>
                val vm = firstArg as () -> Any?
                val repo = ContactRepo
                // Each contact is passed with DBContact.nameLatin as the only field and its own
                // pubkey as the match; the callback from firstArg runs once, after all contacts.
                for (contact in contacts) {
                    DB.getDb().c0(
                        contact,
                        DBContact.nameLatin,
                        "contact",
                        DBContact.pubkey.E(contact.pubkey)
                    )
                }
                vm.invoke()
                Unit
            }

            5 -> {
                val metadataInfo = firstArg as MetaDataExternalInfo
                val repository = secondArg as ContactTagRepo
                val pubkey = thirdArg as String
                val vm = ContactTagRepo
                // One ContactTag is built for each tag string, and all of them share the same
                // pubkey; an empty tag list gives an empty values list.
                val tags = ArrayList<ContactTag>()
                for (tag in metadataInfo.tags) {
                    val item = ContactTag()
                    item.pubkey = pubkey
                    item.tag = tag
                    tags.add(item)
                }
                val database = DB.getDb()
                val fields = DBContactTag.allFields()
                val tableName = repository.tableName
                // The insert is assembled by hand: table name first, then values and fields, then
                // the columns and one bind parameter per field. Each tag row therefore binds
                // fields.size values.
                val insert = database.prepareInsert<ContactTag>()
                (insert.statement as StatementInsert).insertInto(tableName)
                insert.values = tags
                insert.fields = fields
                val statement = insert.statement as StatementInsert
                statement.columns(fields)
                statement.valuesWithBindParameters(fields.size)
                insert.execute()
                repository.dao.onTagsChanged(pubkey, tags)
                Unit
            }

            6 -> {
                val repository = firstArg as ConversationRepository
                val messageId = thirdArg as String
                val transfer = secondArg as TransferStatusMessage
                val vm = ConversationRepository
                // When no message has this id, nothing is written or notified.
                val conversation = repository.getConversation(messageId)
                if (conversation != null) {
                    conversation.extra?.let { raw ->
                        var parsed: Any? = null
                        // A parse failure is logged and leaves extra unchanged, but the row is
                        // still written below.
                        try {
                            val adapter: JsonAdapter<Any> =
                                MoshiUtil.moshiBuild.adapter(MessageExtraToken().type)
                            parsed = adapter.fromJson(raw)
                        } catch (error: Exception) {
                            L.e(error)
                        }
                        val extra = parsed as MessageExtra?
                        if (extra != null) {
                            // Only the status is copied from the transfer message before extra is
                            // re-serialized.
                            extra.status = transfer.status
                            conversation.extra = toJson(extra)
                        }
                    }
                    // The write names only DBConversation.extra and matches on the conversation
                    // id.
                    DB.getDb().c0(
                        conversation,
                        DBConversation.extra,
                        "message",
                        DBConversation.id.E(conversation.id)
                    )
                    // updateExtra is skipped when extra is null.
                    conversation.extra?.let { updated ->
                        repository.source.updateExtra(conversation, updated)
                    }
                }
                Unit
            }

            7 -> {
                val repository = firstArg as ConversationRepository
                val messageId = thirdArg as String
                val callback = secondArg as coil.disk.ReceiverLambdas
                val vm = ConversationRepository
                // The id is tried through getConversation first and then as a tempId, so a message
                // known only by its temporary id can still be recalled.
                val conversation =
                    repository.getConversation(messageId)
                        ?: DB.getDb().L(
                            DBConversation.allFields(),
                            "message",
                            DBConversation.tempId.E(messageId)
                        ) as Conversation?
                if (conversation != null) {
                    // The callback sees the conversation before it becomes a RECALL in SUCCESS
                    // state and is saved.
                    callback.invoke(conversation)
                    conversation.type = MessageType.RECALL.value
                    conversation.state = MessageSendState.SUCCESS.value
                    repository.updateConversation(conversation, null)
                }
                Unit
            }

            8 -> {
                val repository = firstArg as ConversationRoomRepo2
                val roomId = thirdArg as String
                val room = secondArg as ConversationRoom
                val vm = ConversationRoomRepo2
                // The room is inserted and onInserted fires only when findRoom returns null; a
                // room that already exists is left untouched.
                if (repository.findRoom(roomId) == null) {
                    DB.getDb().O(
                        room,
                        DBConversationRoom.allBindingFields(),
                        "chat"
                    )
                    repository.dao.onInserted(room)
                }
                Unit
            }

            9 -> {
                val pubkeys = firstArg as Array<String?>?
                val vm = secondArg as GroupMemberRepo
                val groupId = thirdArg as String
                val repo = GroupMemberRepo
                // Each pubkey is wrapped in single quotes with inner quotes doubled, so ab'c
                // becomes 'ab''c'. A null entry becomes the text 'null'.
                val pubkeyValues = if (pubkeys == null) {
                    null
                } else {
                    ArrayList<String>(pubkeys.size).apply {
                        for (index in pubkeys.indices) {
                            add("'" + pubkeys[index]?.replace("'", "''") + "'")
                        }
                    }
                }
                // The name column prefers a non-empty group alias, then a non-empty display_name,
                // then name. Rows come back highest role first and then by ascending order_index.
                val sql = "SELECT gmr.pubkey,CASE WHEN gmr.alias !='' THEN gmr.alias ELSE " +
                    "CASE WHEN um.display_name !='' THEN um.display_name ELSE um.name END END AS name," +
                    "um.picture,gmr.role,gmr.name_latin FROM " +
                    "group_member AS gmr LEFT JOIN " +
                    "user_metadata AS um ON um.pubkey = gmr.pubkey WHERE gmr.id = '" +
                    groupId.replace("'", "''") + "' AND um.pubkey IN (" +
                    (pubkeyValues?.joinToString(",")) +
                    ") ORDER BY gmr.role DESC,gmr.order_index ASC"
                // This list, read with DBGroupMemberDto binding fields, is what invoke returns for
                // kind 9.
                BaseRepo.queryList(sql, DBGroupMemberDto.allBindingFields())
            }

            10 -> {
                val groupId = firstArg as Handle?
                val memberKey = thirdArg as String
                val pubkey = secondArg as String
                val repo = GroupMemberRepo
                // A null handle in firstArg makes handleOrDefault supply one, and that handle is
                // invalidated after the lookup; a handle passed in is left for its caller.
                val handle = BaseRepo.handleOrDefault(groupId)
                val member = handle.L(
                    DBGroupMember.allBindingFields(),
                    "group_member",
                    DBGroupMember.id.E(memberKey).q(DBGroupMember.pubkey.E(pubkey))
                ) as GroupMember?
                if (groupId == null) {
                    handle.invalidate()
                }
                member
            }

            11 -> {
                val repository = firstArg as TaskRepo
                val uuid = thirdArg as String
                val status = secondArg as TaskStatus
                val vm = TaskRepo
                // The status is set on the found task before c0 is called with DBTasks.status
                // matched by uuid; notifyUpdated runs only when a task was found.
                val task = DB.getDb().L(
                    DBTasks.allBindingFields(),
                    "tasks",
                    DBTasks.uuid.E(uuid)
                ) as Tasks?
                task?.status = status.status
                DB.getDb().c0(
                    task,
                    DBTasks.status,
                    "tasks",
                    DBTasks.uuid.E(uuid)
                )
                if (task != null) {
                    repository.dataSource.notifyUpdated(task)
                }
                Unit
            }

            12 -> {
                val repository = firstArg as TaskType
                val pubkey = secondArg as Order
                val taskRepo = thirdArg as TaskRepo
                val vm = TaskRepo
                // firstArg carries the TaskType and secondArg the Order applied to createdAt;
                // whatever E returns becomes invoke's result.
                DB.getDb().E(
                    DBTasks.allFields(),
                    "tasks",
                    DBTasks.type.z(repository.type),
                    DBTasks.createdAt.W(pubkey)
                )
            }

            13 -> {
                val pubkey = thirdArg as String
                val metadataInfo = firstArg as MetaDataExternalInfo
                val repository = secondArg as UserMetadataRepo
                val vm = UserMetadataRepo
                // The fresh UserMetadata carries only pubkey, alias and remark from metadataInfo;
                // its other fields keep their defaults.
                val metadata = UserMetadata()
                metadata.pubkey = pubkey
                metadata.alias = metadataInfo.alias
                metadata.remark = metadataInfo.remark
                val existing =
                    DB.getDb().L(
                        DBUserMetadata.allFields(),
                        "user_metadata",
                        DBUserMetadata.pubkey.E(metadata.pubkey)
                    ) as UserMetadata?
                if (existing == null) {
                    // New rows get lastFetchAt from server time before they are stored and indexed
                    // for search.
                    metadata.lastFetchAt = MossSdk.getServerTime()
                    DB.getDb().T(metadata, DBUserMetadata.allFields(), "user_metadata")
                    UserMetadataRepo.indexUserForSearch(metadata)
                } else {
                    val aliasChanged = existing.alias != metadata.alias
                    val remarkChanged = existing.remark != metadata.remark
                    // Existing rows are touched only when alias or remark differs, so an unchanged
                    // repeat skips the query, the write and all notifications.
                    if (aliasChanged || remarkChanged) {
                        // The contact item is read before the write, so its showName still
                        // reflects the old alias and remark.
                        val oldName =
                            BaseRepo.queryObject(
                                "SELECT um.pubkey,um.name,um.display_name,um.picture,c.type,um.alias," +
                                    "c.name_latin FROM " +
                                    "user_metadata AS um JOIN " +
                                    "contact AS c ON c.pubkey = um.pubkey WHERE c.pubkey = '" +
                                    metadata.pubkey?.replace("'", "''") + "'",
                                DBContactItemDto.allFields()
                            ) as ContactItemDto
                        // Only the alias and remark columns are written, matched by pubkey.
                        DB.getDb().g0(
                            metadata,
                            arrayOf(DBUserMetadata.alias, DBUserMetadata.remark),
                            "user_metadata",
                            DBUserMetadata.pubkey.E(metadata.pubkey)
                        )
                        // existing is patched in memory so its showName reflects the new values in
                        // the comparison below.
                        existing.alias = metadata.alias
                        existing.remark = metadata.remark
                        val oldDisplayName = oldName.showName
                        val newDisplayName = existing.showName
                        // onContactItem gets the pre-update item only when that item has a
                        // non-empty pubkey and the visible name changed. Search indexing and
                        // notifyUpdated run either way.
                        if ((oldName.pubkey?.isEmpty() == false) && newDisplayName != oldDisplayName) {
                            repository.dataSource.onContactItem(oldName)
                        }
                        UserMetadataRepo.indexUserForSearch(existing)
                        repository.dataSource.notifyUpdated(existing)
                    }
                }
                Unit
            }

            else -> throw IllegalArgumentException("unknown kind $kind")
        }
}
