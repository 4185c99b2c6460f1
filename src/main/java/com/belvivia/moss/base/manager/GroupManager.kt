/*
 * Keeps the local store of private groups in step with the server. Group key material is decrypted
 * with the user's key, then keys, metadata, members, admins and chat rooms are written through
 * tasks queued on RepoExecutor.executor, and coroutines and flows are started to call the group
 * API. Because writes are queued rather than done inline, a callback can run before the writes it
 * caused have finished. Metadata fields can only be read with the group private key, so that key
 * must be stored, or come with the response, before metadata is saved. Key rotation builds a
 * GroupMemberUpdateReq that encrypts a fresh group key for each member and moves the metadata key
 * list from the old group key to the new one. Paged fetches loop on the response index and stop at
 * the first failed page.
 */
package com.belvivia.moss.base.manager

import api.GroupApi
import app.group.api.GroupRepository
import app.group.api.groupMemberLatestFlow
import app.group.api.groupDisbandSafeApiCall
import com.belvivia.moss.sdk.model.req.GroupDisbandReq
import app.group.api.genkeyLatestSafeApiCall
import com.belvivia.moss.sdk.model.req.GroupGenkeyReqItem
import com.belvivia.moss.sdk.model.req.GroupGenkeyLatestReq
import com.belvivia.moss.sdk.model.req.GroupBatchReq
import com.belvivia.moss.sdk.model.req.GroupMemberLatestReq
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import app.repo.ConversationRoomRepo2
import app.repo.ConversationRoomSave
import com.belvivia.moss.sdk.SdkConfig
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.GroupMemberAliasReq
import com.belvivia.moss.sdk.model.req.GroupMemberReqItem
import com.belvivia.moss.sdk.model.req.GroupMemberUpdateReq
import com.belvivia.moss.sdk.model.req.GroupMemberUpdateTask
import com.belvivia.moss.sdk.model.req.GroupMetaDataContentReq
import com.belvivia.moss.sdk.model.req.GroupMetadataMemberChange
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferAction
import com.belvivia.moss.sdk.model.req.MemberGenKey
import com.belvivia.moss.sdk.model.req.MemberGenKeyAction
import com.belvivia.moss.sdk.model.req.ModifyGroupAdminsReq
import com.belvivia.moss.sdk.model.req.UnUpgradeGroupItemReq
import com.belvivia.moss.sdk.model.req.UpgradeGroupReq
import com.belvivia.moss.sdk.model.req.VersionNumberReq
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.res.GroupDisbandRes
import com.belvivia.moss.sdk.model.res.GroupGenkeyResItem
import com.belvivia.moss.sdk.model.res.GroupGenkeyLatestRes
import com.belvivia.moss.sdk.model.res.GroupMemberAction
import com.belvivia.moss.sdk.model.res.GroupMemberAliasRes
import com.belvivia.moss.sdk.model.res.GroupMemberResItem
import com.belvivia.moss.sdk.model.res.GroupMemberResRole
import com.belvivia.moss.sdk.model.res.GroupMemberStatus
import com.belvivia.moss.sdk.model.res.GroupMetaDataContentRes
import com.belvivia.moss.sdk.model.res.GroupMetadataResItem
import com.belvivia.moss.sdk.model.res.GroupVersion
import com.belvivia.moss.sdk.model.res.ModifyGroupAdminRes
import com.belvivia.moss.sdk.model.res.UnUpgradeGroupResItem
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata
import com.belvivia.moss.sdk.model.schema.DBGroupKey
import com.belvivia.moss.sdk.model.schema.DBGroupMember
import com.belvivia.moss.sdk.model.schema.DBGroupMetadata
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.model.vo.DecryptGenkeyEventData
import com.belvivia.moss.sdk.model.vo.DecryptGroupMetadataEventData
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.CreateGroup
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupAdminsModifyType
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.belvivia.moss.sdk.nostr.model.GroupNotice
import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.nostr.model.GroupNotificationInfo
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.DatabaseProvider
import com.belvivia.moss.sdk.util.EventTracker
import com.belvivia.moss.sdk.util.EventUtils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.fromJson
import com.belvivia.moss.sdk.util.toJson
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.repo.ConversationRoomRepo as ConversationRoomMetadataRepo
import app.repo.ConversationRoomRepo
import app.repo.GroupKeyQuery
import app.repo.GroupKeyRepo
import app.repo.GroupMemberRepo
import app.repo.GroupMemberQuery as GroupMembersTask
import app.repo.GroupMetadataRepo
import app.repo.DbWriteTask as GroupMetadataTask
import app.repo.GroupMemberLookup as RemoveMemberTask
import app.repo.DatabaseExecutor as RepoExecutor
import app.repo.GroupKeySaveTask as SaveGroupKeyTask
import app.repo.GroupMemberWriteTask as SaveMemberTask
import app.repo.GroupMemberInsert as UpdateMemberAliasTask
import app.repo.GroupMemberRoleUpdate as UpdateMemberRoleTask
import app.repo.GroupMetadataTask as UpdateMetadataVerTask
import app.repo.UserMetadataRepo

/**
 * As an object, its state lives for the whole process. Its only field is cache; every other method
 * works through the repositories, the database provider and the shared executor.
 */
object GroupManager {

    /**
     * A process-wide map from string keys to arbitrary values. Being a ConcurrentHashMap, it can
     * be touched from IO coroutines and executor threads without extra locking.
     */
    @JvmField
    val cache = ConcurrentHashMap<String, Any>()

    /**
     * 更新群成员别名
     */
    fun updateMemberAliases(user: User, res: GroupMemberAliasRes) {
        // Queues one alias update per returned member. All of them use the response's member
        // version, or 0 when the response carries no version numbers.
        res.memberList.forEach { item ->
            RepoExecutor.executor.execute(
                UpdateMemberAliasTask(
                    res.groupId,
                    item.pubkey,
                    item.alias,
                    res.versionNumber?.memberVer ?: 0L,
                    item.sortId,
                    GroupMemberRepo
                )
            )
        }
        // After the aliases are queued, a non-thorough member fetch from the stored version picks
        // up any other member changes. Its errors and completion are dropped through the empty
        // callbacks.
        fetchGroupMembers(user, res.groupId, false, {}, {})
    }

    /**
     * Merges server metadata into the local row. A field that decrypts with privkey replaces the
     * local value; a field that yields null keeps the local one. The merged row is written, a
     * conversation room is created if the group has none, and the owner's role is set.
     */
    fun saveGroupMetadata(
        me: User,
        groupId: String,
        privkey: String?,
        owner: String?,
        versionNumber: GroupVersion,
        metadata: GroupMetaDataContentRes,
    ) {
        // A new entity is filled instead of the local row being changed. Every field kept from the
        // local row must therefore be copied below; any field not set here is written with the
        // GroupMetadata default.
        val metadataEntity = GroupMetadata()
        // Null the first time a group is seen. Every fallback below then uses 0, null or the
        // new-group defaults.
        val localMetadata = GroupMetadataRepo.getGroupMetadata(groupId)
        val noticeContent = metadata.getNotice(privkey)
        // Example: the local notice has createdAt 100 and the server sends a different non-empty
        // notice, so noticeTime becomes 100. With the same notice, or one that is empty or cannot
        // be decrypted, the local noticeTime is kept, or 0 for a new group.
        if (!noticeContent.isNullOrEmpty() && localMetadata?.notice != noticeContent) {
            // 公告变化时记录本地旧公告的发布时间
            metadataEntity.noticeTime = localMetadata?.notice?.fromJson<GroupNotice>()?.createdAt ?: 0L
        } else {
            metadataEntity.noticeTime = localMetadata?.noticeTime ?: 0L
        }
        // These settings exist only on the local row and are copied across. The server metadata
        // supplies none of them here.
        localMetadata?.let {
            metadataEntity.saveToContacts = it.saveToContacts
            metadataEntity.onScreenNames = it.onScreenNames
            metadataEntity.remark = it.remark
            metadataEntity.mentionTime = it.mentionTime
        } ?: run {
            // A group with no local row starts with onScreenNames turned on.
            metadataEntity.onScreenNames = true
        }
        metadataEntity.id = groupId
        // metadataVer moves to the server's value only when the name decrypts. Example: local
        // version 5, server version 7 and no usable key gives a stored version of 5.
        metadata.getName(privkey)?.let {
            metadataEntity.name = it
            metadataEntity.metadataVer = versionNumber.metadataVer
        } ?: run {
            metadataEntity.metadataVer = localMetadata?.metadataVer ?: 0L
        }
        // Decrypts the notice a second time, with the same call used for noticeTime above. A null
        // result keeps the local notice.
        metadata.getNotice(privkey)?.let {
            metadataEntity.notice = it
        } ?: run {
            metadataEntity.notice = localMetadata?.notice
        }
        metadata.getPicture(privkey)?.let {
            metadataEntity.picture = it
        } ?: run {
            metadataEntity.picture = localMetadata?.picture
        }
        // These fields come unencrypted from the server and always overwrite the local values.
        metadataEntity.createdAt = metadata.createdAt
        metadataEntity.requireReview = metadata.requireReview
        metadataEntity.disbanded = metadata.disbanded
        metadataEntity.version = metadata.version
        // Stored as JSON. buildMemberChange later reads it back as a list of [pubkey,
        // encryptedKey] pairs.
        metadataEntity.encryptedMetadata = metadata.encryptedMetadata?.toJson()
        metadataEntity.encryptPubkey = metadata.metadataEncryptPubkey

        // Only queued here. A reader on another thread may still see the old row right after this
        // returns.
        RepoExecutor.executor.execute(GroupMetadataTask(3, GroupMetadataRepo, metadataEntity))

        // The burn-after-read settings are written only when the server sends them. If it sends
        // none, the room's existing settings stay as they are.
        metadata.burnAfterRead?.let {
            val room = ConversationRoomMetadata()
            room.id = groupId
            room.barType = it.type
            room.barTTL = it.ttl
            room.barCreatedAt = metadata.createdAt
            RepoExecutor.executor.execute(androidx.compose.runtime.PairDispatchTask(28, ConversationRoomMetadataRepo, room))
        }

        metadata.createdAt
        0L.let {
            // The room lookup runs on the caller's thread. A visible, unmuted, read PRIVATE_GROUP
            // room is created only when none exists, so an existing room keeps its hide, mute and
            // sticky state.
            if (ConversationRoomRepo2.findRoomSafely(groupId) == null) {
                val room = ConversationRoom()
                room.id = groupId
                room.chatting = true
                room.isHide = false
                room.hideAt = 0
                room.createdAt = 0
                room.isMute = false
                room.isSticky = false
                room.isRead = true
                room.deletedMsgAt = 0
                room.lastReadedAt = 0
                room.type = ConversationRoomType.PRIVATE_GROUP.value
                RepoExecutor.executor.execute(ConversationRoomSave(ConversationRoomRepo2, room, 0))
            }
        }

        // Marks the owner at the server's member version. A null owner leaves every role
        // untouched.
        if (owner != null) {
            RepoExecutor.executor.execute(
                UpdateMemberRoleTask(GroupMemberRepo, groupId, owner, GroupMemberRole.OWNER.value, versionNumber.memberVer)
            )
        }
    }

    /**
     * 修改管理员
     */
    fun updateAdmins(result: ModifyGroupAdminRes, modifyType: GroupAdminsModifyType) {
        val groupId = result.groupId
        // 更新群成员管理员的状态
        val adminPubkeys = result.adminList
        // An empty admin list skips the role updates, but the metadata version below is still
        // written.
        if (adminPubkeys.isNotEmpty()) {
            for (adminPubkey in adminPubkeys) {
                if (modifyType == GroupAdminsModifyType.ADD) {
                    RepoExecutor.executor.execute(
                        UpdateMemberRoleTask(
                            GroupMemberRepo,
                            groupId,
                            adminPubkey,
                            GroupMemberRole.ADMIN.value,
                            null
                        )
                    )
                } else {
                    RepoExecutor.executor.execute(
                        UpdateMemberRoleTask(
                            GroupMemberRepo,
                            groupId,
                            adminPubkey,
                            GroupMemberRole.NORMAL.value,
                            null
                        )
                    )
                }
            }
        }
        // 更新元数据版本
        RepoExecutor.executor.execute(UpdateMetadataVerTask(groupId, result.versionNumber.metadataVer, GroupMetadataRepo))
    }

    /**
     * Stores a group create or sync response. The steps run in order: group key, wrapped events,
     * metadata, members, admins, profile refresh, finalCallback. firstCallback is called only when
     * the response genkey cannot be decrypted. Nothing is saved in that case and finalCallback is
     * not called.
     */
    fun saveGroupInfo(
        me: User,
        data: GroupCreateRes,
        replaceMember: Boolean? = null,
        groupEvents: List<String>? = null,
        firstCallback: (() -> Any?)? = null,
        finalCallback: (() -> Any?)? = null
    ) {
        // Built even when the response has no genkey. In that case only id and genkeyVer are set,
        // and this partial key is what handleGroupEvents receives.
        val groupKey = GroupKey()
        groupKey.id = data.groupId
        groupKey.genkeyVer = data.versionNumber.genkeyVer
        val genkey = data.genkey
        val privKey: String?
        if (genkey != null) {
            // Tries the user's own key first and then the fallbacks described on decryptGroupKeys.
            val groupGenkeys = decryptGroupKeys(me.pubkey, genkey.encryptedKey, me.secretKey, genkey.encryptPubkey)
            privKey = groupGenkeys?.privkey
            // On failure the encrypted key and its pubkey are reported in a tracking event,
            // firstCallback runs and the method returns before anything is written.
            if (groupGenkeys == null || privKey == null) {
                EventTracker.trackBizErrorEvent(
                    "saveGroupInfo",
                    EventTracker.EventBizErrorType.GROUP_CHAT,
                    EventTracker.EventBizErrorAction.DECRYPT_GENKEY,
                    listOf(
                        DecryptGenkeyEventData(
                            data.groupId,
                            data.versionNumber.genkeyVer,
                            genkey.encryptedKey,
                            genkey.encryptPubkey
                        )
                    )
                )
                L.e("保存群组 gen private key 解密失败")
                firstCallback?.invoke()
                return
            }
            groupKey.privkey = groupGenkeys.privkey
            // The stored pubkey is derived from the private key rather than taken from the decrypt
            // result; both use the same derivation.
            groupKey.pubkey = KeyUtils.derivePubkey(groupGenkeys.privkey)
            RepoExecutor.executor.execute(SaveGroupKeyTask(GroupKeyRepo, groupKey, 0))
        } else {
            // Without a genkey, the private key comes from a stored key whose pubkey equals the
            // metadata encryption pubkey. It is null when the response has no metadata or no such
            // row exists, and then metadata is not saved.
            privKey = data.metadata?.let {
                // 按 metadata 加密公钥查找群密钥
                val groupKeyByPubkey: GroupKey? = try {
                    DatabaseProvider.getDatabase().getFirstObject(
                        DBGroupKey.allBindingFields(),
                        "group_key",
                        DBGroupKey.pubkey.eq(it.metadataEncryptPubkey)
                    )
                } catch (e: Throwable) {
                    // A database error is logged, shown as an error in debug builds, and then
                    // treated like a missing key.
                    L.e(e)
                    if (SdkConfig.DEBUG) {
                        androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
                    }
                    null
                }
                groupKeyByPubkey?.privkey
            }
        }
        groupEvents?.let {
            // Events are unwrapped with this group key unless replaceMember is exactly false, in
            // which case no key is passed.
            handleGroupEvents(me, it, if (replaceMember == false) null else groupKey)
        }

        val owner = data.owner
        val groupId = data.groupId
        // Metadata is saved only when some private key was found. Otherwise the stored metadata
        // stays as it was.
        if (privKey != null) {
            data.metadata?.let { saveGroupMetadata(me, groupId, privKey, owner, data.versionNumber, it) }
        }

        // Null leaves local members untouched. true upserts the full list, forcing OWNER or NORMAL
        // by owner pubkey. false applies the delete filter. The full replace then drops rows older
        // than memberVer.
        if (replaceMember != null) {
            if (replaceMember) {
                // 全量替换
                data.memberList?.forEach {
                    // Every row gets the response's member version, so the following
                    // removeOutdatedMembers drops the rows this list did not name. Example: with
                    // response memberVer 9, the listed rows are written at 9 and a stored row at 8
                    // is queued for removal.
                    val member = GroupMember().apply {
                        this.id = groupId
                        this.pubkey = it.pubkey
                        this.orderIndex = it.sortId
                        this.memberVer = data.versionNumber.memberVer
                        this.role =
                            if (it.pubkey == owner) GroupMemberRole.OWNER.value else GroupMemberRole.NORMAL.value
                    }
                    RepoExecutor.executor.execute(SaveMemberTask(GroupMemberRepo, member, 1))
                }
                removeOutdatedMembers(data.versionNumber.memberVer, groupId)
            } else {
                // 服务器有返回列表
                data.memberList?.let { pubKeyList ->
                    val pubkeys = pubKeyList.map { it.pubkey }
                    // An empty list is not taken to mean the group has no members, so nothing is
                    // removed.
                    if (pubkeys.isNotEmpty()) {
                        removeMembersNotIn(pubkeys, groupId)
                    }
                }
            }
        }

        // Queued after the member saves, so a pubkey the full replace wrote as NORMAL is then
        // queued to become ADMIN at the same member version.
        data.adminList?.forEach { adminPubkey ->
            RepoExecutor.executor.execute(
                UpdateMemberRoleTask(
                    GroupMemberRepo,
                    groupId,
                    adminPubkey,
                    GroupMemberRole.ADMIN.value,
                    data.versionNumber.memberVer
                )
            )
        }

        data.memberList?.map { it.pubkey }?.let {
            // Profiles are refreshed on a new IO scope for every returned pubkey. Failures are
            // ignored.
            CoroutineScope(Dispatchers.IO).launch { updateUserProfile(it, false, null) {} }
        }

        // Runs once the writes are queued, not once they are done.
        finalCallback?.invoke()
    }

    /**
     * saveGroupInfo as the push handlers call it: [needEnterSession] asks for the chat room to
     * exist, which saveGroupMetadata already ensures by creating it when missing.
     */
    fun saveGroupInfoDefaults(
        me: User,
        data: GroupCreateRes,
        replaceMember: Boolean? = null,
        groupEvents: List<String>? = null,
        needEnterSession: Boolean = false,
    ) = saveGroupInfo(me, data, replaceMember, groupEvents)

    /** Removes the stored members of [groupId] that [pubkeys] does not name. */
    private fun removeMembersNotIn(pubkeys: Collection<String>, groupId: String) {
        // The read and every removal run inside one executor task. Each removal is invoked inline
        // rather than queued as a task of its own.
        RepoExecutor.executor.execute {
            GroupMemberRepo.queryMemberRows(groupId)?.forEach { stored ->
                val pubkey = stored.pubkey
                // Rows with a null pubkey are never removed.
                if (pubkey != null && pubkey !in pubkeys) {
                    RemoveMemberTask(groupId, pubkey, GroupMemberRepo).invoke()
                }
            }
        }
    }

    /** Removes the members of [groupId] stored with a member version older than [memberVer]. */
    private fun removeOutdatedMembers(memberVer: Long, groupId: String) {
        // Reads the group's rows straight from the database on the executor thread.
        RepoExecutor.executor.execute {
            val stored: List<GroupMember> = DatabaseProvider.getDatabase().getAllObjects(
                DBGroupMember.allBindingFields(),
                "group_member",
                DBGroupMember.id.eq(groupId)
            )
            // Only strictly older rows are removed. Example: with memberVer 9, rows at 8 are
            // removed and rows at 9 or 10 stay.
            stored.filter { it.memberVer < memberVer }.forEach { member ->
                member.pubkey?.let { RemoveMemberTask(groupId, it, GroupMemberRepo).invoke() }
            }
        }
    }

    /**
     * Parses each string as an Event and unwraps it with the optional group key. Strings that do
     * not parse are skipped without any log or tracking.
     */
    fun handleGroupEvents(
        user: User,
        events: List<String>,
        groupKey: GroupKey?
    ) {
        for (event in events) {
            val eventObj = event.fromJson<Event>()
            if (eventObj != null) {
                unwrap(eventObj, user, genPriKey = groupKey)
            }
        }
    }

    /**
     * 解密并保存群 genkey
     * @return 解密成功的群 keys
     */
    fun saveGroupGenkeys(user: User, genkeys: List<GroupGenkeyResItem>): ArrayList<Keys> {
        // Returns only the key pairs that decrypted, and saves each of them. Every failure is
        // collected and reported together in a single tracking event.
        val list = arrayListOf<Keys>()
        val genkeyDecryptFailList = arrayListOf<DecryptGenkeyEventData>()
        genkeys.forEach {
            val groupKey = GroupKey()
            groupKey.id = it.groupId
            groupKey.genkeyVer = it.genkeyVer

            val pair = decryptGroupKeys(user.pubkey, it.encryptedKey, user.secretKey, it.encryptPubkey)
            if (pair != null) {
                groupKey.privkey = pair.privkey
                groupKey.pubkey = pair.pubkey
                list.add(pair)
                // The stored pubkey is the one decryptGroupKeys derived from the decrypted private
                // key.
                RepoExecutor.executor.execute(SaveGroupKeyTask(GroupKeyRepo, groupKey, 1))
            } else {
                genkeyDecryptFailList.add(
                    DecryptGenkeyEventData(it.groupId, it.genkeyVer, it.encryptedKey, it.encryptPubkey)
                )
            }
        }

        if (genkeyDecryptFailList.isNotEmpty()) {
            EventTracker.trackBizErrorEvent(
                "saveGroupGenkey",
                EventTracker.EventBizErrorType.GROUP_CHAT,
                EventTracker.EventBizErrorAction.DECRYPT_GENKEY,
                genkeyDecryptFailList
            )
        }

        // Empty when no genkey decrypts; callers then have no new keys to act on.
        return list
    }

    /**
     * 解密群私钥
     * @param pubkey 用户pubKey
     * @param genKey  加密的 gen key
     * @param userPriKey 用户私钥
     * @param encryptPubkey 用于指定私钥 pubKey
     * @return 解密成功返回群 pubkey 与群 privkey
     */
    fun decryptGroupKeys(
        pubkey: String,
        genKey: String,
        userPriKey: String,
        encryptPubkey: String?
    ): Keys? {
        // Tries three decryptions in order: the user's key with encryptPubkey, then BOT_PRIVKEY
        // with encryptPubkey, then BOT_PRIVKEY with the user's own pubkey. The first non-null
        // result wins.
        var groupPrivkey: String? = Nip44v2.decrypt(genKey, userPriKey, encryptPubkey)
        var groupPubkey: String? = null
        if (groupPrivkey != null) {
            // The group pubkey is always derived from the decrypted private key, never read from
            // the input.
            groupPubkey = KeyUtils.derivePubkey(groupPrivkey)
        } else {
            groupPrivkey = Nip44v2.decrypt(genKey, SdkConfig.BOT_PRIVKEY, encryptPubkey)
            if (groupPrivkey == null) {
                groupPrivkey = Nip44v2.decrypt(genKey, SdkConfig.BOT_PRIVKEY, pubkey)
            }
            groupPubkey = if (groupPrivkey != null) {
                KeyUtils.derivePubkey(groupPrivkey)
            } else {
                L.e("$genKey 无法解密")
                null
            }
        }
        // A pair is returned only when both halves are present. Any failure logs the encrypted key
        // and returns null.
        return if (groupPubkey != null && groupPrivkey != null) {
            Keys(groupPubkey, groupPrivkey)
        } else {
            L.e("genkey $genKey 解密失败 pubkey $encryptPubkey")
            null
        }
    }

    /**
     * Sends a member and genkey update and suspends until the request flow has finished. The API
     * call runs on IO. Failures go through ApiErrorHandler to errorCallback, and responses go to
     * GroupUpdateCollector, which receives both callbacks.
     */
    suspend fun performGroupRequestSuspend(
        me: User,
        groupId: String,
        req: GroupMemberUpdateReq,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit,
    ) {
        // Clears requireReview on the caller's own request object before it is sent, so a retry
        // with the same req is also sent without it.
        req.metadata.requireReview = null
        val requestFlow = GroupRepository.safeApiCall { GroupRepository.resolveService().groupGenkeyUpgrade(groupId, req) }
            .flowOn(Dispatchers.IO)
        requestFlow.catchApiError(ApiErrorHandler(errorCallback))
            .collect(GroupUpdateCollector(me, groupId, errorCallback, callback))
    }

    /** Sends a stored member update again, as the retry of pending genkey updates does. */
    suspend fun updateGroupMembers(
        me: User,
        groupId: String,
        req: GroupMemberUpdateReq,
        onItem: () -> Any?,
        onError: (UiError) -> Any?,
    ) {
        // Only adapts the callback shapes; the values the caller's lambdas return are ignored.
        performGroupRequestSuspend(me, groupId, req, { onError(it) }, { onItem() })
    }

    fun updateMemberAlias(
        scope: CoroutineScope,
        user: User,
        groupId: String?,
        alias: String?,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // A null groupId or alias returns at once without calling either callback.
        if (groupId == null || alias == null) return
        scope.launch {
            // The request carries the stored version numbers of the group.
            val req = GroupMemberAliasReq(GroupMetadataRepo.getVersionNumber(groupId), alias)
            // The API call runs on IO. On success the aliases are saved through
            // updateMemberAliases, which also starts a member fetch, and then callback runs.
            flow { emit(GroupApi.updateAliasRequest(groupId, req)) }
                .flowOn(Dispatchers.IO)
                .catchApiError(ApiErrorHandler(errorCallback))
                .collect { res ->
                    updateMemberAliases(user, res)
                    callback()
                }
        }
    }

    /**
     * Updates the group's metadata (name, picture, notice, burn config, review flag); only the
     * non-null fields are sent, events are the serialised gift wraps that go with the change.
     */
    fun createGroup(
        scope: CoroutineScope,
        groupId: String,
        user: User,
        events: List<String>?,
        name: String?,
        picture: String?,
        notice: String?,
        config: BurnTTLConfig?,
        requireReview: Boolean?,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Null events are sent as an empty list.
        scope.launch {
            UpdateGroupMetadataCoroutine.run(
                groupId, events.orEmpty(), name, picture, notice, config, requireReview, user, errorCallback, callback
            )
        }
    }

    fun updateGroupNotice(
        scope: CoroutineScope,
        groupId: String,
        notice: String,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Without a current user, NetworkError is reported synchronously and no coroutine is
        // started.
        val me = UserManager.getCurrentUser() ?: return errorCallback.invoke(ApiError.NetworkError())
        scope.launch { updateGroupNoticeCoroutine(me, notice, groupId, scope, errorCallback, callback) }
    }

    fun updateBurnTtl(
        scope: CoroutineScope,
        groupId: String,
        config: BurnTTLConfig?,
        list: ArrayList<String>,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Same user check as updateGroupNotice. The work object then gets the scope, the current
        // user and the given room list.
        val me = UserManager.getCurrentUser() ?: return errorCallback.invoke(ApiError.NetworkError())
        UpdateRoomBurnConfigWork(scope, groupId, me, list, config, errorCallback, callback).run()
    }

    /**
     * Pages through the latest genkeys of the groups known locally, saves the ones that decrypt
     * and hands their public keys to onSuccess.
     */
    fun fetchGroupGenPubkeys(
        scope: CoroutineScope,
        user: User,
        onSuccess: (List<String>) -> Unit,
        onError: (UiError) -> Unit
    ) {
        scope.launch {
            // Builds one request item per stored group version that has a non-null id, carrying
            // its genkey, metadata and member versions.
            val items = GroupKeyRepo.queryAllGroupVersions().orEmpty().mapNotNull { v ->
                v.id?.let { GroupGenkeyReqItem(it, VersionNumberReq(v.genkeyVer, v.metadataVer, v.memberVer)) }
            }
            // One request id is sent with every page index of this fetch.
            val requestId = UUID.randomUUID().toString()
            val genkeys = ArrayList<GroupGenkeyResItem>()
            var index: String? = null
            // Example: the first page returns index "a", the request for "a" returns null, and the
            // loop ends after two pages.
            do {
                var next: String? = null
                var failed = false
                flow<GroupGenkeyLatestRes> { genkeyLatestSafeApiCall(GroupBatchReq(requestId, index), GroupGenkeyLatestReq(items)) }
                    .catchApiError { e ->
                        failed = true
                        onError(ApiError.convert(e))
                    }
                    .collect { res ->
                        genkeys.addAll(res.genkeyList)
                        next = res.index
                    }
                // Any failed page ends the fetch after onError: no genkey is saved and onSuccess
                // is not called.
                if (failed) return@launch
                index = next
            } while (index != null)
            // Every page is gathered before any decryption, so keys are saved only after a
            // complete fetch.
            val keys = saveGroupGenkeys(user, genkeys)
            // The keys are saved without notice: once the saves have run, the key listeners subscribe again with the new ones.
            if (keys.isNotEmpty()) RepoExecutor.executor.execute(GroupKeyQuery(GroupKeyRepo, 2))
            // Receives the pubkeys of the keys that decrypted, possibly none.
            onSuccess(keys.map { it.pubkey })
        }
    }

    fun syncGroups(scope: CoroutineScope, user: User, errorCallback: (UiError) -> Unit, callback: () -> Unit) {
        // The job is the coroutine body itself; it gets the user, the scope and both callbacks.
        scope.launch(block = SyncGroupsJob(user, scope, errorCallback, callback))
    }

    /**
     * Saves metadata for each listed group, looking up its private key by the metadata encryption
     * pubkey, and replaces its admin list when one is sent.
     */
    fun saveGroupMetadataList(user: User, list: List<GroupMetadataResItem>) {
        for (item in list) {
            val metadataEncryptPubkey = item.metadata.metadataEncryptPubkey
            // 按 metadata 加密公钥查找群密钥
            val groupKey: GroupKey? = try {
                DatabaseProvider.getDatabase().getFirstObject(
                    DBGroupKey.allBindingFields(),
                    "group_key",
                    DBGroupKey.pubkey.eq(metadataEncryptPubkey)
                )
            } catch (e: Throwable) {
                L.e(e)
                if (SdkConfig.DEBUG) {
                    androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
                }
                null
            }
            // A missing key is passed on as the empty string instead of null. Unlike
            // saveGroupInfo, which skips metadata without a key, this always calls
            // saveGroupMetadata.
            val privkey = groupKey?.privkey ?: ""
            saveGroupMetadata(user, item.groupId, privkey, item.owner, item.versionNumber, item.metadata)
            val groupId = item.groupId
            val memberVer = item.versionNumber.memberVer
            val adminPubkeys = item.adminList
            // The admin replacement is queued only when the server sent a list. A null list keeps
            // the local admins.
            if (adminPubkeys != null) {
                RepoExecutor.executor.execute(ReplaceAdminsTask(memberVer, adminPubkeys, groupId))
            }
        }
    }

    /**
     * Rotates the genkey of groups[index] and moves on to the next index. The chain ends when
     * index runs past the list, which is logged as completion.
     */
    suspend fun upgradeGroupGenkey(user: User, groups: ArrayList<String>, index: Int) {
        val groupId = groups.getOrNull(index)
        if (groupId == null) {
            L.i("管理员或者群主被动升级 genkey 完成,upgradeGenkey")
            return
        }
        L.i("管理员或者群主被动升级 genkey 中 $groupId")
        // A fresh key pair is generated for each group in the chain.
        val lastGroupKys = KeyUtils.generateKeys()
        // firstTime is true with no added or removed members, so every stored member gets the new
        // key and no action.
        val req = buildMemberUpdateReq(
            groupId,
            user,
            lastGroupKys,
            true,
            emptyList(),
            emptyList(),
        )
        // Groups without a local key pair produce no request. The chain then moves on to the
        // next index directly; otherwise it is triggered from the callback.
        req?.let {
            // GroupUpdateSuccessCallback fills the errorCallback slot and gets the pending task.
            // NextGenkeyUpgrade fills the success slot with the next step.
            val task = GroupMemberUpdateTask(groupId, it)
            performGroupRequestSuspend(
                user,
                groupId,
                it,
                GroupUpdateSuccessCallback(0, groupId, task),
                NextGenkeyUpgrade(user, groups, index, 1)
            )
        } ?: upgradeGroupGenkey(user, groups, index + 1)
    }

    /**
     * For each listed group, the metadata event is decrypted with the old metadata key, and its
     * name, picture and notice are encrypted again with the new genkey. All collected items are
     * then sent in one upgrade request. When nothing was collected, callback runs directly.
     */
    fun upgradeUnupgradedGroups(
        scope: CoroutineScope,
        user: User,
        list: List<UnUpgradeGroupResItem>,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Keyed by tagId, so when two groups share a tagId only the last one is sent.
        val reqList = mutableMapOf<String, UnUpgradeGroupItemReq>()
        val decryptFailEventList = arrayListOf<Any>()
        list.forEach {
            val newGeneKeys = decryptGroupKeys(user.pubkey, it.encryptedKey, user.secretKey, it.encryptPubkey)
            val oldGeneKeys = decryptGroupKeys(user.pubkey, it.metadataEncryptedKey, user.secretKey, it.metadataEncryptPubkey)
            val newPrivKey = newGeneKeys?.privkey
            // Without the new genkey the group is skipped entirely, since nothing can be encrypted
            // for it.
            if (newGeneKeys == null || newPrivKey == null) {
                L.e("fetchGroupMetadataEvents newGenkys ${it.groupId} ${it.toJson()}")
                decryptFailEventList.add(
                    DecryptGenkeyEventData(it.groupId, it.genkeyVer, it.encryptedKey, it.encryptPubkey)
                )
                return@forEach
            }
            // An old-key failure is recorded with keyType "metadataKey" and genkeyVer 0. The group
            // is then skipped at the private-key check below, so no metadata failure is recorded
            // for it as well.
            if (oldGeneKeys == null) {
                L.e("fetchGroupMetadataEvents oldGenkys ${it.groupId} ${it.toJson()}")
                decryptFailEventList.add(
                    DecryptGenkeyEventData(it.groupId, 0L, it.metadataEncryptedKey, it.metadataEncryptPubkey).apply {
                        keyType = "metadataKey"
                    }
                )
            }

            val event = it.metadataEvent
            val oldPivKey = oldGeneKeys?.privkey ?: return@forEach
            // Two layers are removed with the old key: the outer content gives a gift-wrap event,
            // and its content gives the group event whose content parses as CreateGroup. A null at
            // any step stops the chain for this group.
            val groupMetadata = Nip44v2.decrypt(event.content, oldPivKey, event.pubkey)?.let { gift ->
                gift.fromJson<Event>()?.let { giftWrap ->
                    Nip44v2.decrypt(giftWrap.content, oldPivKey, giftWrap.pubkey)?.let { giftWrapContent ->
                        giftWrapContent.fromJson<Event>()?.let { groupEvent ->
                            groupEvent.tagId?.let { tagId ->
                                groupEvent.tagSeed?.let { tagSeed ->
                                    groupEvent.content.fromJson<CreateGroup>()?.let { content ->
                                        val groupMetadataRes =
                                            GroupMetaDataContentReq(content.requiresReview, newGeneKeys.pubkey).apply {
                                                // Name, picture and notice are encrypted with the
                                                // new private key. The request names the new pubkey
                                                // as the metadata encryption key.
                                                genName(content.name, newPrivKey)
                                                genPicture(content.picture, newPrivKey)
                                                genNotice(content.notice, newPrivKey)
                                                isDisbanded = content.disbanded
                                                createdAt = groupEvent.createdAt
                                            }
                                        reqList[tagId] = UnUpgradeGroupItemReq(
                                            tagId,
                                            tagSeed,
                                            groupMetadataRes,
                                            it.genkeyVer,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The chain yields null whenever any step failed, and a non-null value only after the
            // item was added. A failure is recorded with the event id.
            if (groupMetadata == null) {
                L.d("fetchGroupMetadataEvents ${it.groupId}")
                decryptFailEventList.add(
                    DecryptGroupMetadataEventData(it.groupId, 0L, arrayListOf()).apply {
                        errorMessage = "1059 event id:${event.id}"
                    }
                )
            }
        }

        // Every failure from the loop is reported in one tracking event.
        if (decryptFailEventList.isNotEmpty()) {
            EventTracker.trackBizErrorEvent(
                "fetchGroupMetadataEvents",
                EventTracker.EventBizErrorType.GROUP_CHAT_UPGRADE,
                EventTracker.EventBizErrorAction.DECRYPT_GROUP_METADATA,
                decryptFailEventList
            )
        }

        val metadataList = reqList.values.toList()
        // With nothing to upgrade, callback runs and errorCallback is never called.
        if (metadataList.isEmpty()) {
            callback.invoke()
        } else {
            val req = UpgradeGroupReq(metadataList)
            scope.launch(block = UpgradeGroupsCoroutine(req, errorCallback, user, callback))
        }
    }

    fun addGroupMembers(
        scope: CoroutineScope,
        user: User,
        groupId: String,
        list: List<String>,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // The job runs inside a plain launch; its invokeSuspend is called directly with both
        // callbacks, the user, the group and the pubkeys.
        scope.launch { AdminAddMemberJob(errorCallback, callback, user, groupId, list).invokeSuspend() }
    }

    /** Invites members as an ordinary member rather than as an admin. */
    fun addGroupMembersAsMember(
        scope: CoroutineScope,
        user: User,
        groupId: String,
        list: List<String>,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Unlike addGroupMembers, the coroutine object is passed as the launch block itself.
        scope.launch(block = NormalAddMemberCoroutine(errorCallback, callback, user, groupId, list))
    }

    fun removeGroupMembers(
        scope: CoroutineScope,
        user: User,
        groupId: String,
        list: List<String>,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // The removal runs in scope with the given pubkeys and both callbacks.
        scope.launch { adminRemoveMemberJob(errorCallback, callback, user, groupId, list) }
    }

    fun createGroupWithMembers(
        scope: CoroutineScope,
        name: String?,
        picture: String?,
        pubkeys: Array<String>,
        requireReview: Boolean,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit,
        completeCallback: () -> Unit
    ) {
        // Group creation starts with no removed members.
        val removeMembers = arrayListOf<String>()
        // Without a current user it returns silently, and none of the three callbacks runs.
        val me = UserManager.getCurrentUser() ?: return
        scope.launch(
            block = CreateGroupCoroutine(
                me, pubkeys, {}, name.orEmpty(), removeMembers, requireReview, picture.orEmpty(), errorCallback, completeCallback, callback
            )
        )
    }

    fun fetchGroupMembers(
        me: User,
        groupId: String,
        thoroughGet: Boolean,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Sends the locally stored version so the server can return only the changes; a thorough
        // fetch asks from member version 0, so the server returns every member.
        val stored = GroupMetadataRepo.getVersionNumber(groupId)
        // Example: stored versions genkey 3, metadata 4, member 12 become 3, 4, 0 for a thorough
        // fetch.
        val ver = if (thoroughGet) stored.copy(memberVer = 0) else stored
        val data = listOf(GroupMemberReqItem(groupId, ver))
        // Each call gets its own IO scope and a new request id.
        requestGroupMembers(
            CoroutineScope(Dispatchers.IO),
            me,
            thoroughGet,
            UUID.randomUUID().toString(),
            data,
            errorCallback,
            callback
        )
    }

    fun refreshGroupMembers(
        me: User,
        groupId: String,
        thoroughGet: Boolean,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) = fetchGroupMembers(me, groupId, thoroughGet, errorCallback, callback)

    /**
     * Pages through member changes for the given groups, saving each page as it arrives. After the
     * last page, a thorough fetch prunes stored members, groups flagged unhandled are synced
     * whole, and callback runs. These three collections are shared by every page of one call.
     */
    fun requestGroupMembers(
        scope: CoroutineScope,
        user: User,
        thoroughGet: Boolean,
        requestId: String,
        items: List<GroupMemberReqItem>,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Deduplicated in arrival order, so each flagged group is synced once.
        val unhandledGroups = LinkedHashSet<String>()
        // saveMemberChanges records here the member version of the last item seen for each group.
        val memberVersions = LinkedHashMap<String, Long>()
        // Every pubkey returned for each group across all pages, used by the thorough prune below.
        val fetched = HashMap<String, HashSet<String>>()
        scope.launch {
            // The server pages the changes; a page with an index asks for the next one.
            var index: String? = null
            do {
                var next: String? = null
                var failed = false
                groupMemberLatestFlow(GroupBatchReq(requestId, index), GroupMemberLatestReq(items))
                    .catchApiError { e ->
                        failed = true
                        errorCallback(ApiError.convert(e))
                    }
                    .collect { res ->
                        saveMemberChanges(user, res.memberList, memberVersions, unhandledGroups)
                        res.memberList.forEach { fetched.getOrPut(it.groupId) { HashSet() }.add(it.pubkey) }
                        next = res.index
                    }
                // A failed page ends the call after errorCallback. No prune or sync runs, and
                // callback is not called.
                if (failed) return@launch
                index = next
            } while (index != null)
            // A thorough fetch returned every member, so rows it did not name are gone; groups the
            // server could not describe by changes are synced whole.
            if (thoroughGet) {
                // A group for which no member came back has no entry here, so none of its rows are
                // removed.
                fetched.forEach { (groupId, pubkeys) -> removeMembersNotIn(pubkeys, groupId) }
            }
            // A null version asks for a sync of the whole group.
            unhandledGroups.forEach { requestGroupSync(null, it) }
            callback()
        }
    }

    fun syncMemberInfo(pubkeys: ArrayList<String>, callback: () -> Unit, errorCallback: (UiError) -> Unit) {
        // Refreshes the given profiles on a new IO scope, passing both callbacks to
        // updateUserProfile.
        CoroutineScope(Dispatchers.IO).launch { updateUserProfile(pubkeys, false, callback, errorCallback) }
    }

    fun fetchGroupMembersVersion(
        me: User,
        groupId: String,
        ver: VersionNumberReq?,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Without a given version the locally stored one is sent.
        val data = listOf(GroupMemberReqItem(groupId, ver ?: GroupMetadataRepo.getVersionNumber(groupId)))
        // Never thorough, so no stored members are pruned after this fetch.
        requestGroupMembers(
            CoroutineScope(Dispatchers.IO),
            me,
            false,
            UUID.randomUUID().toString(),
            data,
            errorCallback,
            callback
        )
    }

    /**
     * Builds a key-rotation request that gives each member the new group private key, encrypted
     * with the user's secret key. Returns null when no stored group key pair exists, because the
     * metadata keys cannot be moved to the new key without the old one.
     */
    fun buildMemberUpdateReq(
        groupId: String,
        me: User,
        newGroupKeys: Keys,
        firstTime: Boolean,
        memberPubkeys: List<String>,
        removeGroupEvents: List<String>
    ): GroupMemberUpdateReq? {
        val owner = Keys(me.pubkey, me.secretKey)
        val groupKey = GroupKeyRepo.queryGroupKey(groupId)
        val oldPrivkey = groupKey?.privkey
        val oldPubkey = groupKey?.pubkey
        if (oldPubkey == null || oldPrivkey == null) {
            return null
        }
        val oldKeys = Keys(oldPubkey, oldPrivkey)
        val keysReq = arrayListOf<MemberGenKey>()
        // Stored member pubkeys with null entries dropped; empty when the group has no stored
        // rows.
        val existedPubkeys: MutableList<String> =
            GroupMemberRepo.queryMemberRows(groupId)?.mapNotNull { it.pubkey }?.toMutableList() ?: arrayListOf()
        // 为每个群成员生成加密的 genkey
        if (firstTime) {
            // Example: stored [A, B] and memberPubkeys [C] give A and B the new key with no
            // action, and C the new key with ADD. A pubkey present in both lists is sent twice.
            existedPubkeys.forEach { pubkey ->
                val keys = MemberGenKey(pubkey)
                keys.genEncryptKey(newGroupKeys.privkey, owner.privkey)
                keysReq.add(keys)
            }
            memberPubkeys.forEach { pubkey ->
                keysReq.add(MemberGenKey(pubkey).apply {
                    this.action = MemberGenKeyAction.ADD.action
                    genEncryptKey(newGroupKeys.privkey, owner.privkey)
                })
            }
        } else {
            // Example: stored [A, B, C] and memberPubkeys [C] give A and B the new key, and C a
            // REMOVE entry with no key encrypted for it.
            existedPubkeys.removeAll(memberPubkeys)
            existedPubkeys.forEach { pubkey ->
                keysReq.add(MemberGenKey(pubkey).apply {
                    genEncryptKey(newGroupKeys.privkey, owner.privkey)
                })
            }
            memberPubkeys.forEach { pubkey ->
                keysReq.add(MemberGenKey(pubkey).apply { this.action = MemberGenKeyAction.REMOVE.action })
            }
        }

        // 元数据变更
        val change = buildMemberChange(me, groupId, oldKeys, newGroupKeys)

        // Carries the stored version numbers and the new group pubkey, with the removal events
        // passed through unchanged.
        return GroupMemberUpdateReq(
            GroupMetadataRepo.getVersionNumber(groupId),
            newGroupKeys.pubkey,
            keysReq,
            change,
            removeGroupEvents
        )
    }

    /**
     * 用旧群密钥解密 metadata 中的 key，再用新群密钥加密
     */
    fun buildMemberChange(
        me: User,
        groupId: String,
        oldKeys: Keys,
        newKeys: Keys
    ): GroupMetadataMemberChange {
        // Null when the group has no local metadata. No member entries are produced then, and
        // requireReview falls back to false.
        val groupMetadata = GroupMetadataRepo.getGroupMetadata(groupId)
        val encryptedMetadata = groupMetadata?.encryptedMetadata
        val keys: List<List<String>>? = groupMetadata?.run {
            encryptedMetadata?.fromJson<List<List<String>>>()
        }
        val members = mutableListOf<List<String>>()

        keys?.forEach {
            // Entries lacking a second element are dropped. An empty key is kept as [pubkey, ""]
            // without any decryption.
            val pubkey = it.getOrNull(0)
            val encryptedKey = it.getOrNull(1) ?: return@forEach
            if (encryptedKey.isEmpty()) {
                pubkey?.let { it1 -> members.add(listOf(it1, "")) }
                return@forEach
            }
            // The same three attempts as decryptGroupKeys: the old group key, then the bot key
            // with the old group pubkey, then the bot key with the user's pubkey.
            val privKey = Nip44v2.decrypt(encryptedKey, oldKeys.privkey, oldKeys.pubkey)
                ?: Nip44v2.decrypt(encryptedKey, SdkConfig.BOT_PRIVKEY, oldKeys.pubkey)
                ?: Nip44v2.decrypt(encryptedKey, SdkConfig.BOT_PRIVKEY, me.pubkey)
            if (privKey != null) {
                // Encrypted with the new private key to the new pubkey, so only the new group key
                // opens it.
                val encrypted = Nip44v2.encrypt(privKey, newKeys.privkey, newKeys.pubkey).encodePayload()
                if (pubkey != null) {
                    members.add(listOf(pubkey, encrypted))
                }
            } else {
                // An entry that cannot be decrypted is left out of members and tracked along with
                // the entries built so far.
                EventTracker.trackBizErrorEvent(
                    "genGroupMetadata",
                    EventTracker.EventBizErrorType.GROUP_CHAT,
                    EventTracker.EventBizErrorAction.DECRYPT_GROUP_METADATA,
                    listOf(DecryptGroupMetadataEventData(groupId, groupMetadata!!.metadataVer, members))
                )
            }
        }
        val requireReview = groupMetadata?.requireReview ?: false
        // Only groups without review get notifyJoin: the new private key is encrypted from the
        // user's secret key to NORMAL_NOTIFY_ROOM. With review on it is null.
        val notifyJoin = if (requireReview) null else Nip44v2.encrypt(
            newKeys.privkey,
            me.secretKey,
            SdkConfig.NORMAL_NOTIFY_ROOM
        ).encodePayload()
        return GroupMetadataMemberChange(members, newKeys.pubkey, requireReview, notifyJoin)
    }

    fun openGroupProfile(
        scope: CoroutineScope,
        user: User,
        groupId: String,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Runs leaveGroupCoroutine in scope for the given user and group.
        scope.launch { leaveGroupCoroutine(user, groupId, errorCallback, callback) }
    }

    fun leaveGroup(
        scope: CoroutineScope,
        groupId: String,
        errorCallback: (UiError) -> Any?,
        callback: (Any?) -> Any?
    ) {
        // Without a current user, NetworkError is reported and nothing is launched.
        val me = UserManager.getCurrentUser()
        if (me == null) {
            errorCallback(ApiError.NetworkError())
            return
        }
        // callback always receives null; the values the caller's lambdas return are ignored.
        scope.launch { leaveGroupCoroutine(me, groupId, { errorCallback(it) }, { callback(null) }) }
    }

    fun updateGroupAlias(
        scope: CoroutineScope,
        user: User,
        groupId: String?,
        alias: String?,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // Same as updateMemberAlias: a null groupId or alias does nothing.
        updateMemberAlias(scope, user, groupId, alias, errorCallback, callback)
    }

    fun requestGroupSync(version: Long?, groupId: String?) {
        // A null groupId is ignored. A null version is passed through to syncGroupData unchanged.
        if (groupId == null) return
        CoroutineScope(Dispatchers.IO).launch { syncGroupData(groupId, version) }
    }

    fun transferOwner(
        scope: CoroutineScope,
        user: User,
        groupId: String?,
        version: Long?,
        action: GroupOwnerTransferAction,
        errorCallback: (UiError) -> Unit,
        callback: () -> Unit
    ) {
        // The groupId and version are passed through as given, nulls included.
        scope.launch { transferApplyGroupOwnerCoroutine(groupId, version, user, errorCallback, action, callback) }
    }

    /** Disbands [groupId] on the server, then marks it disbanded here. */
    fun disbandGroup(
        scope: CoroutineScope,
        groupId: String,
        errorCallback: (UiError) -> Any?,
        callback: (Any?) -> Any?
    ) {
        scope.launch {
            // Sends the stored version numbers and no events.
            val req = GroupDisbandReq(GroupMetadataRepo.getVersionNumber(groupId), emptyList())
            flow { groupDisbandSafeApiCall(groupId, groupId, req) }
                .flowOn(Dispatchers.IO)
                .catchApiError(ApiErrorHandler { errorCallback(it) })
                .collect { res ->
                    disbandGroup(res)
                    callback(null)
                }
        }
    }

    fun disbandGroup(res: GroupDisbandRes) {
        RepoExecutor.executor.execute {
            // Runs on the executor. A group with no local metadata is left alone.
            val metadata = GroupMetadataRepo.getGroupMetadata(res.groupId) ?: return@execute Unit
            // The disband's writes (GroupOperationAction kind 2) in one transaction: the members go
            // and the group is marked disbanded at the new metadata version.
            val removed = Ref.ObjectRef<Any?>()
            val written = Ref.ObjectRef<Any?>()
            DatabaseProvider.getDatabase().runTransaction { GroupOperationAction(removed, res, written, 2).invoke(it) as Boolean }
            // Set on the row read before the transaction and handed to listeners through
            // notifyUpdated.
            metadata.disbanded = true
            GroupMetadataRepo.dataSource.notifyUpdated(metadata)
            // The screens showing the group's members (chat details) reload on the removal.
            (removed.element as? GroupMember)?.let { GroupMemberRepo.dao.notifyDeleted(it) }
        }
    }

    fun modifyGroupAdmins(
        scope: CoroutineScope,
        groupId: String,
        pubkeys: Array<String>,
        modifyType: GroupAdminsModifyType,
        callback: () -> Unit,
        errorCallback: (UiError) -> Unit
    ) {
        // Returns silently, with no callback, when there is no current user or no stored group
        // pubkey.
        val me = UserManager.getCurrentUser() ?: return

        val groupKey = GroupKeyRepo.queryGroupKey(groupId)

        val groupPubkey = groupKey?.pubkey ?: return

        val owner = Keys(me.pubkey, me.secretKey)
        val adminEvents = arrayListOf<String>()

        // The stored owner row, used only to look up the owner's display name.
        val groupOwner: GroupMember? = DatabaseProvider.getDatabase().getFirstObject(
            DBGroupMember.allBindingFields(),
            "group_member",
            DBGroupMember.id.eq(groupId).and(DBGroupMember.role.eq(GroupMemberRole.OWNER.value))
        )
        // Null when there is no owner row or no stored profile for it.
        val ownerName = groupOwner?.pubkey?.let { UserMetadataRepo.findByPubkey(it) }?.realName
        val adminNames = arrayListOf<String>()
        // Names are added only for pubkeys with a stored profile. adminNames can therefore be
        // shorter than adminPubkeys, and their positions need not line up.
        for (pubkey in pubkeys) {
            val adminMetadata = UserMetadataRepo.findByPubkey(pubkey)
            if (adminMetadata != null) {
                adminNames.add(adminMetadata.realName)
            }
        }
        val notifyInfo = GroupNotificationInfo(
            ownerName = ownerName,
            adminPubkeys = pubkeys.toList(),
            adminNames = adminNames
        )
        // The two branches differ only in the notification type. Each builds a group message
        // signed with the user's keys and gift-wraps it to the group pubkey.
        if (modifyType == GroupAdminsModifyType.ADD) {
            val adminAddTag = Event.createGroupMessage(
                groupId,
                groupPubkey,
                MessageType.GROUP_NOTIFICATION,
                GroupNotification(GroupNotificationType.ADD_ADMIN.value, notifyInfo).toJson(),
                owner,
                EventUtils.genCompatibleTags()
            )
            val event = Event.createGiftWarp(groupPubkey, adminAddTag)
            adminEvents.add(event.toJson())
        } else {
            val adminRemoveTag = Event.createGroupMessage(
                groupId,
                groupPubkey,
                MessageType.GROUP_NOTIFICATION,
                GroupNotification(GroupNotificationType.REMOVE_ADMIN.value, notifyInfo).toJson(),
                owner,
                EventUtils.genCompatibleTags()
            )

            val event = Event.createGiftWarp(groupPubkey, adminRemoveTag)
            adminEvents.add(event.toJson())
        }
        // The request carries the stored version numbers, the chosen pubkeys and the one
        // serialised event.
        val ver = GroupMetadataRepo.getVersionNumber(groupId)
        val req = ModifyGroupAdminsReq(ver, pubkeys.toList(), adminEvents)
        scope.launch { modifyGroupAdminsContinuation(groupId, req, modifyType, errorCallback, callback) }
    }

    fun subscribeGroups(
        scope: CoroutineScope,
        user: User,
        errorCallback: (UiError) -> Unit,
        callback: (List<String>) -> Unit
    ) {
        // The genkey fetch and the group sync run as separate coroutines in the same scope.
        // callback gets the decrypted genkey pubkeys.
        fetchGroupGenPubkeys(scope, user, callback, errorCallback)
        // Sync failures and completion are ignored here.
        syncGroups(scope, user, {}, {})
    }

    /**
     * Applies one page of member changes: each item is saved, removed, renamed or replaced
     * according to its action. Member versions and unhandled groups are recorded for the caller,
     * and profiles of every listed pubkey are refreshed.
     */
    fun saveMemberChanges(
        user: User,
        memberChangeList: List<GroupMemberResItem>,
        memberVersions: LinkedHashMap<String, Long>,
        unhandledGroups: LinkedHashSet<String>
    ) {
        for (item in memberChangeList) {
            val action = GroupMemberAction.getAction(item.action)
            val role = GroupMemberResRole.getRole(item.role)
            // A role that maps to no known value is stored as NORMAL.
            val roleValue = when (role) {
                GroupMemberResRole.ADMIN -> GroupMemberRole.ADMIN.value
                GroupMemberResRole.OWNER -> GroupMemberRole.OWNER.value
                null -> GroupMemberRole.NORMAL.value
            }
            val member = GroupMember()
            member.id = item.groupId
            member.pubkey = item.pubkey
            member.memberVer = item.memberVer
            member.role = roleValue
            // The last item of each group wins, not the highest version. Example: items at 7 then
            // 5 record 5.
            memberVersions[item.groupId] = item.memberVer
            when (action) {
                // A join saves alias, order and role.
                GroupMemberAction.JOIN -> {
                    member.alias = item.alias
                    member.orderIndex = item.sortId
                    RepoExecutor.executor.execute(SaveMemberTask(GroupMemberRepo, member, 1))
                }

                GroupMemberAction.LEFT -> {
                    // When the user's own pubkey left, a group-wide members task is queued instead
                    // of a single-member removal.
                    if (item.pubkey == user.pubkey) {
                        // 自己退出群聊
                        RepoExecutor.executor.execute(GroupMembersTask(GroupMemberRepo, item.groupId, 3))
                    } else {
                        RepoExecutor.executor.execute(RemoveMemberTask(item.groupId, item.pubkey, GroupMemberRepo))
                    }
                }

                // A null alias is written as the empty string.
                GroupMemberAction.ALIAS_RENAME -> {
                    RepoExecutor.executor.execute(
                        UpdateMemberAliasTask(
                            item.groupId,
                            item.pubkey,
                            item.alias ?: "",
                            item.memberVer,
                            item.sortId,
                            GroupMemberRepo
                        )
                    )
                }

                // Builds the full row again with alias defaulting to empty and saves it with a
                // different save mode from the join.
                GroupMemberAction.CHANGE -> {
                    val changedMember = GroupMember()
                    changedMember.id = item.groupId
                    changedMember.pubkey = item.pubkey
                    changedMember.alias = item.alias ?: ""
                    changedMember.orderIndex = item.sortId
                    changedMember.memberVer = item.memberVer
                    changedMember.role = roleValue
                    RepoExecutor.executor.execute(SaveMemberTask(GroupMemberRepo, changedMember, 0))
                }

                // Unknown actions write nothing, but the version above is still recorded and the
                // status below is still checked.
                null -> {}
            }
            when (GroupMemberStatus.getStatus(item.status)) {
                // Groups flagged UNHANDLED are collected for a whole-group sync by the caller.
                GroupMemberStatus.UNHANDLED -> unhandledGroups.add(item.groupId)
                null -> {}
            }
        }
        // Every pubkey in the page is refreshed, including members who left, on a new IO scope
        // with failures ignored.
        val pubkeys = memberChangeList.map { it.pubkey }
        CoroutineScope(Dispatchers.IO).launch { updateUserProfile(pubkeys, false, null) {} }
    }
}
