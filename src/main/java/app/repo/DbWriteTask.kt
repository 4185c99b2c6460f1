/*
 * Bundles many database jobs into one callable object: method picks the job, and repo and payload
 * carry its inputs, cast to whatever that job expects. Read jobs return the row, the list or a
 * Boolean. Write jobs return Unit after inserting or updating a row and calling the matching
 * notify on the repository's data source. Most upsert jobs look the row up by key first and choose
 * insert or update from the result, sometimes copying stored fields onto the payload beforehand.
 * Jobs 7 and 9 swap the roles of repo and payload, and job 7 hands its write to another executor.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.DBContactItemDto
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.schema.DBDeletedEvent
import com.belvivia.moss.sdk.model.schema.DBGroupApplyInfo
import com.belvivia.moss.sdk.model.schema.DBGroupMessageExtension
import com.belvivia.moss.sdk.model.schema.DBGroupMetadata
import com.belvivia.moss.sdk.model.schema.DBMomentsInteraction
import com.belvivia.moss.sdk.model.schema.DBServerMetadata
import com.belvivia.moss.sdk.model.schema.DBTasks
import com.belvivia.moss.sdk.model.schema.DBUserMetadata
import com.belvivia.moss.sdk.model.schema.DeletedEvent
import com.belvivia.moss.sdk.model.schema.GroupApplyInfo
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.data.ItemBindingDispatcher
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder
import com.belvivia.moss.sdk.repo.search.SearchTaskRunnable
import com.belvivia.moss.sdk.util.L

// One database job per method index; repo and payload hold the captured values of that job
class DbWriteTask(
    val method: Int,
    val repo: Any,
    val payload: Any
) : () -> Any? {

    /**
     * Builds job 1 from a group id and its repository.
     */
    constructor(payload: String, repo: GroupApplyInfoRepo) : this(1, repo, payload)

    /**
     * Runs only the branch chosen by method. Each branch returns, and every value outside 0 to 10
     * falls into the last branch, which upserts user metadata.
     */
    override fun invoke(): Any? {
        when (method) {
            // Job 0: returns the deleted event with the given id, or null when none is stored.
            0 -> {
                val id = payload as String
                val deletedEventRepo = repo as DeletedEventRepo

                return DB.getDb().getFirstObject(
                    DBDeletedEvent.allFields(),
                    DeletedEvent.TABLE_NAME,
                    DBDeletedEvent.id.eq(id)
                ) as DeletedEvent?
            }

            1 -> {
                val payload = payload as String
                val groupApplyInfoRepo = repo as GroupApplyInfoRepo
                val id = payload
                // Only apply info newer than the room's lastReadedAt counts. A missing room gives
                // 0, so any latestApplyAt above 0 passes. The test is strict, so lastReadedAt 100
                // with latestApplyAt 100 returns null.
                val replayAt = ConversationRoomRepo2.findRoomSafely(id)?.lastReadedAt ?: 0L
                return DB.getDb().getFirstObject(
                    DBGroupApplyInfo.allFields(),
                    GroupApplyInfo.TABLE_NAME,
                    DBGroupApplyInfo.id.eq(id).and(
                        DBGroupApplyInfo.latestApplyAt.gt(replayAt)
                    )
                ) as GroupApplyInfo?
            }

            // Job 2: inserts a message extension only when no row with its rumorId exists, then
            // notifies the dao. An existing row is left untouched.
            2 -> {
                val groupMessageExtensionRepo = repo as GroupMessageExtensionRepo
                val payload = payload as GroupMessageExtension

                DB.getDb().getFirstObject(
                    DBGroupMessageExtension.allFields(),
                    GroupMessageExtension.TABLE_NAME,
                    DBGroupMessageExtension.rumorId.eq(
                        payload.rumorId
                    )
                ) ?: run {
                    DB.getDb().insertObject(
                        payload, DBGroupMessageExtension.allBindingFields(), GroupMessageExtension.TABLE_NAME
                    )
                    groupMessageExtensionRepo.dao.notifyInserted(payload)
                }
                return Unit
            }

            // Job 3: a stored group is replaced only when the incoming metadataVer is strictly
            // higher. For example, stored 3 with incoming 3 is ignored, while incoming 4 updates.
            // A group not found is inserted. Both write paths also refresh its search entry with
            // the group name and remark.
            3 -> {
                val repo = repo as GroupMetadataRepo
                val payload = payload as GroupMetadata

                repo.getGroupMetadata(payload.id ?: "")?.let { metadata ->
                    with(repo) {
                        if (payload.metadataVer > metadata.metadataVer) {
                                DB.getDb().updateObject(
                                    payload,
                                    DBGroupMetadata.allBindingFields(),
                                    GroupMetadata.TABLE_NAME,
                                    DBGroupMetadata.id.eq(payload.id)
                                )
                            dataSource.notifyUpdated(payload)
                            GroupMetadataRepo.addContactToSearch(payload.id ?: "", payload.groupName(), payload.remark)
                        }
                    }
                } ?: run {
                    with(repo) {
                        DB.getDb().insertObject(
                                payload,
                                DBGroupMetadata.allBindingFields(),
                                GroupMetadata.TABLE_NAME
                            )
                        dataSource.notifyInserted(payload)
                        GroupMetadataRepo.addContactToSearch(payload.id ?: "", payload.groupName(), payload.remark)
                    }
                }
                return Unit
            }

            // Job 4: upserts a moments interaction keyed by id.
            4 -> {
                val repo = repo as MomentsInteractionRepository
                val payload = payload as MomentsInteraction

                val id = payload.id
                // A failed lookup is logged and treated as no stored row, which sends the payload
                // down the insert path.
                val saved = try {
                    DB.getDb().getFirstObject(
                        DBMomentsInteraction.allBindingFields(),
                        MomentsInteraction.TABLE_NAME,
                        DBMomentsInteraction.id.eq(id)
                    ) as MomentsInteraction?
                } catch (e: Throwable) {
                    L.e(e)
                    if (MossSdk.isDebug) {
                        L.e("DBException: ${e.message}")
                    }

                    null
                }
                // A deleted interaction is only stored when a row for it already exists
                if (saved != null || payload.deletedAt == null) {
                    saved?.let { i ->
                        payload.insertedAt = i.insertedAt
                        with(repo) {
                                DB.getDb().updateObject(
                                    payload, DBMomentsInteraction.allBindingFields(), MomentsInteraction.TABLE_NAME,
                                    DBMomentsInteraction.id.eq(payload.id)
                                )
                            dataSource.notifyUpdated(payload)
                        }
                    } ?: run {
                        with(repo) {
                            DB.getDb().insertObject(
                                payload,
                                DBMomentsInteraction.allBindingFields(),
                                MomentsInteraction.TABLE_NAME
                            )
                             dataSource.notifyInserted(payload)
                        }
                    }
                }
                return Unit
            }

            // Job 5: server metadata is keyed by id and lang together, so one id in two languages
            // is two rows.
            5 -> {
                val repo = repo as ServerMetadataRepo
                val payload = payload as ServerMetadata
                val id = payload.id
                val lang = payload.lang

                val saved = DB.getDb().getFirstObject(
                    DBServerMetadata.allFields(),
                    ServerMetadata.TABLE_NAME,
                    DBServerMetadata.id.eq(id).and(DBServerMetadata.lang.eq(lang))
                ) as ServerMetadata?
                saved ?: run {
                    repo.let {
                        DB.getDb().insertObject(
                            payload, DBServerMetadata.allBindingFields(), ServerMetadata.TABLE_NAME
                        )
                        it.source.notifyInserted(payload)
                    }
                    // Returns from invoke right after the insert, so the update below runs only
                    // when a row already exists.
                    return Unit
                }
                // nameLatin keeps the stored value whatever the incoming payload holds.
                payload.nameLatin = saved.nameLatin
                with(repo) {
                        DB.getDb().updateObject(
                            payload,
                            DBServerMetadata.allBindingFields(),
                            ServerMetadata.TABLE_NAME,
                            DBServerMetadata.id.eq(payload.id)
                                .and(DBServerMetadata.lang.eq(payload.lang))
                        )
                    source.notifyUpdated(payload)
                }
                return Unit
            }

            // Job 6: returns all stored server metadata in the given lang whose type matches the
            // TEAM room type.
            6 -> {
                val payload = payload as String
                val repo = repo as ServerMetadataRepo

                return repo.let {
                    DB.getDb().getAllObjects(
                        DBServerMetadata.allFields(),
                        ServerMetadata.TABLE_NAME,
                        DBServerMetadata.lang.eq(payload)
                            .and(DBServerMetadata.type.eq(ConversationRoomType.TEAM.value.toString()))
                    )
                }
            }

            // Job 7: here the constructor's repo holds the list of maps and its payload holds the
            // repository, the reverse of the other jobs.
            7 -> {
                val repo = this.payload as ServerMetadataRepo
                val payload = this.repo as List<Map<String, String>>
                val list = mutableListOf<ServerMetadata>()
                // Each map yields one ServerMetadata with id and nameLatin taken from its entries.
                // With several entries the last one wins, for example {a=x, b=y} gives id b and
                // nameLatin y.
                payload.forEach {
                    ServerMetadata().let { server ->
                        it.forEach { entry ->
                            server.id = entry.key
                            server.nameLatin = entry.value
                        }
                        list.add(server)
                    }
                }

                // The transaction is queued on DatabaseExecutor, so invoke returns Unit before the
                // rows are written and does not see a failure of the transaction.
                DatabaseExecutor.executor.execute {
                    DB.getDb().runTransaction { handle ->
                        ItemBindingDispatcher(12, list, repo).invoke(handle) as Boolean
                    }
                }
                return Unit
            }

            // Job 8: marks every task of the given type as FAILED, writing only the status column
            // taken from a fresh Tasks object.
            8 -> {
                val repo = repo as TaskRepo
                val payload = payload as TaskType

                DB.getDb()
                    .updateObject(Tasks().apply { status = TaskStatus.FAILED.status }, DBTasks.status, Tasks.TABLE_NAME, DBTasks.type.eq(payload.type))

                return Unit
            }

            // Job 9: roles are swapped again, so repo is the Tasks row and payload is its
            // repository. The row is inserted and the insert is notified.
            9 -> {
                val payload = payload as TaskRepo
                val tasks = repo as Tasks
                payload.let {
                    DB.getDb().insertObject(tasks, DBTasks.allBindingFields(), Tasks.TABLE_NAME)
                    it.dataSource.notifyInserted(tasks)
                }
                return Unit
            }

            // Job 10: returns a Boolean telling whether the pubkey's profile should be fetched.
            10 -> {
                val payload = payload as String
                val repo = repo as UserMetadataRepo
                // Metadata needs a fetch when missing or older than a day
                return (DB.getDb()
                    .getFirstObject(DBUserMetadata.allFields(), UserMetadata.TABLE_NAME, DBUserMetadata.pubkey.eq(payload)) as UserMetadata?)?.let {
                        // With now at 200000 and lastFetchAt at 100000, the test is 100000 <
                        // 113600, so true. A missing row gives true through the elvis.
                        it.lastFetchAt < MossSdk.nowSeconds() - 86400
                    } ?: true
            }

            else -> {
                // Last job, used for method 11 and any other value: merges an incoming profile
                // with the stored one, or inserts it when none exists.
                val metaDataRepo = repo as UserMetadataRepo
                val payload = payload as UserMetadata
                val saved = DB.getDb().getFirstObject(
                    DBUserMetadata.allFields(), UserMetadata.TABLE_NAME, DBUserMetadata.pubkey.eq(
                        payload.pubkey
                    )
                ) as UserMetadata?
                saved?.let {
                    // remark and alias are copied from the stored row onto the payload before any
                    // update writes it, so incoming profiles never clear them.
                    payload.remark = it.remark
                    payload.alias = it.alias
                    // A createdAt not older (a later profile of the same second) and a stale fetch
                    // can both trigger, so updateMetadata may run twice.
                    if (it.createdAt <= payload.createdAt) {
                        metaDataRepo.updateMetadata(payload)
                    }
                    // A zero lastFetchAt counts as never fetched. Otherwise the payload's fetch
                    // time must be more than a day past the stored one: stored 1000 with incoming
                    // 90000 gives 1000 < 3600, so true.
                    if (it.lastFetchAt == 0L || it.lastFetchAt < payload.lastFetchAt - 86400) {
                        metaDataRepo.updateMetadata(payload)
                    }
                    // Re-reads the profile joined with the contact table. Single quotes in the
                    // pubkey are doubled before it is placed in the SQL text.
                    val contactItemDto =
                        BaseRepo.queryObject(
                            """
                            SELECT 
                            um.pubkey,
                            um.name,
                            um.display_name,
                            um.picture,
                            c.type,
                            um.alias,
                            c.name_latin
                            FROM user_metadata AS um
                            JOIN contact AS c ON c.pubkey = um.pubkey
                            WHERE c.pubkey = '${payload.pubkey?.replace("'", "''")}'
                            """.trimIndent(),DBContactItemDto.allFields()
                        ) as ContactItemDto

                    // Only when the join returned a contact with a non-empty pubkey is the profile
                    // written to the contact search index as type 1, using the payload's alias and
                    // realName.
                    if (contactItemDto.pubkey.isNullOrEmpty().not()) {
                        SearchContact().apply {
                            id = payload.pubkey
                            alias = payload.alias
                            name = payload.realName
                            type = 1
                        }.let {
                            SearchContactRepo.instance.saveContact(it)
                        }
                    }
                    if (contactItemDto.pubkey.isNullOrEmpty().not()) {
                        // Contact observers are told only when the joined row's showName differs
                        // from that of the profile stored before this call.
                        if (contactItemDto.showName != it.showName) {
                            metaDataRepo.dataSource.onContactItem(contactItemDto)
                        }
                    }
                    // Yielding the non-null stored row keeps the run block below from also
                    // executing.
                    it
                } ?: run {
                    // A new profile gets lastFetchAt set to now before insertOrReplace, so job 10
                    // treats it as fresh for the next 86400 seconds.
                    payload.lastFetchAt = MossSdk.nowSeconds()
                    DB.getDb().insertOrReplaceObject(payload, DBUserMetadata.allFields(), UserMetadata.TABLE_NAME)
                    metaDataRepo.dataSource.notifyInserted(payload)
                    null
                }
                // Both paths queue a search index refresh for this pubkey on the search executor.
                // It runs there, apart from this call.
                SearchExecutorHolder.runner.execute(
                    SearchTaskRunnable(
                        payload.pubkey, payload.realName, payload.alias, SearchContactRepo.instance
                    )
                )
                return Unit
            }
        }
    }
}
