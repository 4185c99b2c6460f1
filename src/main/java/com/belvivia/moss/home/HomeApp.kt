/*
 * Listens to the app-wide WebSocket result stream while this module's application lifecycle is
 * active, and turns server pushes into local database writes, event-bus posts and group refreshes.
 * onCreate registers one listener object and onDestroy removes that same object; in between, each
 * text message is parsed as JSON and dispatched on its "category" field. Official-account updates
 * become a sticky unread event plus a write to one fixed conversation. Moments likes and replies
 * become stored interactions followed by an unread recount. Group-chat actions are decoded per
 * action type and handed to GroupManager or the apply-info repository, and the writes made
 * directly here are handed to DatabaseExecutor.
 */
package com.belvivia.moss.home

import android.app.Application
import androidx.databinding.UiHelpers
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import com.belvivia.moss.base.model.WsCategory
import com.belvivia.moss.base.model.WsGroupApplyItem
import com.belvivia.moss.base.model.WsGroupChatAction
import com.belvivia.moss.base.model.WsMomentsType
import com.belvivia.moss.base.model.eventbus.GroupOwnerTransfer
import com.belvivia.moss.base.model.eventbus.GroupOwnerTransferEvent
import com.belvivia.moss.home.model.WsOfficeAccountRes
import com.belvivia.moss.moments.model.WsMomentsLike
import com.belvivia.moss.moments.model.WsMomentsReply
import com.belvivia.moss.moments.util.WsMomentsLikeTypeToken
import com.belvivia.moss.moments.util.WsMomentsReplyTypeToken
import com.belvivia.moss.moments.util.notifyUnreadHint
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.res.GroupDisbandRes
import com.belvivia.moss.sdk.model.res.GroupMemberAliasRes
import com.belvivia.moss.sdk.model.res.GroupMetadataUpdateRes
import com.belvivia.moss.sdk.model.res.GroupOwnerTransferRes
import com.belvivia.moss.sdk.model.res.ModifyGroupAdminRes
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.DBGroupKey
import com.belvivia.moss.sdk.model.schema.GroupApplyInfo
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.net.ws.WsResultListener
import com.belvivia.moss.sdk.net.ws.WsResultManager
import com.belvivia.moss.sdk.nostr.model.GroupAdminsModifyType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil.moshiBuild
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.sdk.util.TypeToken
import com.belvivia.moss.sdk.util.toJson
import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IApplicationLifecycle
import app.repo.ConversationRepository
import app.repo.DbWriteTask
import app.repo.MomentsInteractionRepository
import app.repo.ConversationSyncAction
import app.repo.DatabaseExecutor
import app.repo.GroupApplyInfoRepo
import app.repo.GroupMemberRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Module application hook: it owns the WebSocket listener and the group-chat helpers below for the
 * whole life of the process-level Application, so nothing here is tied to a screen.
 */
@ModuleAppAnno
class HomeApp : IApplicationLifecycle {

    override fun onCreate(app: Application) {
        // Registration happens once per onCreate; removal in onDestroy works only because it
        // passes the very same object, so the property must not be reassigned between the two
        // calls.
        WsResultManager.addListener(wsResultListener)
    }

    override fun onDestroy() {
        WsResultManager.removeListener(wsResultListener)
    }

    /**
     * Only onMessage does any work; the open, closed and failed callbacks are left empty, so
     * connection state is handled elsewhere.
     */
    private var wsResultListener = object : WsResultListener {
        override fun onMessage(message: String) {
            // A message that is not a JSON object makes this constructor throw JSONException,
            // which is not caught inside onMessage.
            val jsonObject = JSONObject(message)
            // optString yields an empty string when "category" is absent, which matches none of
            // the branches below, so such a message is ignored.
            val category = jsonObject.optString("category")
            if (category == WsCategory.OFFICIAL_ACCOUNT.type) {
                // getJSONObject throws if "data" is missing or is not an object; only the parse of
                // its text below is guarded.
                val data = jsonObject.getJSONObject("data").toString()
                // A malformed payload is logged and turns into null, and then the whole
                // official-account branch is skipped.
                val unreadData = data.let {
                    try {
                        moshiBuild
                            .adapter<WsOfficeAccountRes>(object :
                                TypeToken<WsOfficeAccountRes>() {}.type).fromJson(it)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }
                }

                unreadData?.let { res ->
                    val newMessage = buildString {
                        if (res.unreadCount > 99) append("[99+]") else if (res.unreadCount > 0) append(
                            "[${res.unreadCount}]"
                        )
                        append("${res.latestArticle.name}:${res.latestArticle.title}")
                    }

                    // The same unread count, text and followed-article avatar are serialized here
                    // for the stored conversation and posted below as the sticky event object;
                    // follows is null when there is no followed latest article.
                    val content = toJson(
                        OfficialAccountsUnreadData(
                            unreadCount = res.unreadCount,
                            newMessage = newMessage,
                            follows = res.followLatestArticle?.avatar
                        )
                    )
                    // The Discover tab and its badge follow the latest count.
                    CoroutineEventBus.postSticky(OfficialAccountsUnreadData(res.unreadCount, newMessage, res.followLatestArticle?.avatar))
                    // All official accounts share one fixed conversation
                    val syncAction =
                        ConversationSyncAction(
                            ConversationRepository.instance, Conversation().apply {
                                // id, pubkey and chatId all use the same fixed constant, so each
                                // push rewrites that one conversation row instead of creating a
                                // new one.
                                id = "00000000000000000000000000000001"
                                pubkey = "00000000000000000000000000000001"
                                // The conversation sorts by the article's publish time, while
                                // insertedAt below records when this device received the push.
                                createdAt = res.latestArticle.publishAt
                                kind = Event.Kind.MOSS_SERVER_MESSAGE
                                this.content = content
                                tags = ""
                                // content and plaintext hold the same JSON, so readers of either
                                // field get the unread payload.
                                this.plaintext = content
                                this.chatId = "00000000000000000000000000000001"
                                this.type = MessageType.TEXT.value
                                this.state = MessageSendState.SUCCESS.value
                                insertedAt = System.currentTimeMillis()
                            }, mode = 2
                        )
                    // The sync action is built on the socket callback thread but only invoked on
                    // the database executor.
                    DatabaseExecutor.asyncOnExecutor { syncAction.invoke() }
                }
            } else if (category == WsCategory.MOMENTS.type) {
                // Others' likes and comments on my posts: stored for the interactions list, then
                // the unread count (the Discover dot and the square's hint) is worked out again.
                UserManager.getCurrentUser() ?: return
                // As with the other categories, a missing "data" object throws here rather than
                // being skipped.
                val rootData = jsonObject.getJSONObject("data")
                val data = rootData.toString()
                val interaction = try {
                    // Only LIKE and REPLY payloads produce an interaction; any other "type" yields
                    // null and nothing is stored or recounted.
                    when (rootData.optString("type")) {
                        // A like is keyed by its likeId; the post and the like are kept as JSON
                        // strings, and deletedAt is copied from the like.
                        WsMomentsType.LIKE.type -> moshiBuild.adapter<WsMomentsLike>(WsMomentsLikeTypeToken().type).fromJson(data)?.let {
                            MomentsInteraction().apply {
                                type = it.type; id = it.like.likeId; authorPubkey = it.like.authorPubkey; postId = it.postId
                                post = toJson(it.post); likes = toJson(it.like); deletedAt = it.like.deletedAt
                            }
                        }
                        // A reply is keyed by its replyId and stores the reply JSON instead of
                        // likes, so one MomentsInteraction shape covers both kinds.
                        WsMomentsType.REPLY.type -> moshiBuild.adapter<WsMomentsReply>(WsMomentsReplyTypeToken().type).fromJson(data)?.let {
                            MomentsInteraction().apply {
                                type = it.type; id = it.reply.replyId; authorPubkey = it.reply.authorPubkey; postId = it.postId
                                post = toJson(it.post); reply = toJson(it.reply); deletedAt = it.reply.deletedAt
                            }
                        }
                        else -> null
                    }
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
                interaction?.let {
                    // The receive time is stamped just before the write task is queued.
                    it.insertedAt = System.currentTimeMillis()
                    DatabaseExecutor.execute(DbWriteTask(4, MomentsInteractionRepository.instance, it))
                    // The recount runs in a fresh IO scope after the write task is queued, so the
                    // two are not chained together.
                    CoroutineScope(Dispatchers.IO).launch { notifyUnreadHint() }
                }
            } else if (category == WsCategory.GROUP_CHAT.type) {
                // Group pushes need the signed-in user for every save and member fetch, so with no
                // user the whole message is dropped.
                val user = UserManager.getCurrentUser() ?: return
                val rootData = jsonObject.getJSONObject("data")
                // getAction may return null for an unknown action string; the when below then
                // falls into its empty else branch.
                val action = WsGroupChatAction.getAction(rootData.optString("action"))
                // The payload is turned back into text once here, so each branch only chooses
                // which model to decode it into.
                val data = parseData(action, rootData)
                when (action) {
                    // A new group: its info is saved first, then members are fetched with the
                    // third argument false and refresh code 0 passed to both the callback and the
                    // action.
                    WsGroupChatAction.CREATE -> {
                        val groupCreateRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<GroupCreateRes>(object :
                                        TypeToken<GroupCreateRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        groupCreateRes?.let { res ->
                            GroupManager.saveGroupInfo(user, res)
                            // The helper objects receive this HomeApp and the user; the trailing
                            // integer is the only thing that differs between the create,
                            // membership, quit and owner-change branches (0, 1, 2, 3).
                            GroupManager.fetchGroupMembers(
                                user,
                                res.groupId,
                                false,
                                GroupMessageRefreshCallback(this@HomeApp, user, 0),
                                GroupMessageRefreshAction(this@HomeApp, user, 0)
                            )
                        }
                    }
                    //已有会话
                    WsGroupChatAction.ADD_MEMBER, WsGroupChatAction.INVITED_MEMBER, WsGroupChatAction.ACCEPT_JOIN_REQUEST, WsGroupChatAction.REMOVE_MEMBER, WsGroupChatAction.MEMBER_JOIN -> {
                        // All five membership actions share one GroupCreateRes decode and the same
                        // save-then-fetch path.
                        val groupCreateRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<GroupCreateRes>(object :
                                        TypeToken<GroupCreateRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        groupCreateRes?.let { res ->
                            GroupManager.saveGroupInfo(user, res)
                            // Unlike CREATE, this passes true as the third argument and uses
                            // refresh code 1.
                            GroupManager.fetchGroupMembers(
                                user,
                                res.groupId,
                                true,
                                GroupMessageRefreshCallback(this@HomeApp, user, 1),
                                GroupMessageRefreshAction(this@HomeApp, user, 1)
                            )
                        }
                    }
                    // Adding and removing admins decode the same ModifyGroupAdminRes and differ
                    // only in the modify type passed to GroupManager.
                    WsGroupChatAction.ADD_ADMIN -> {
                        val groupAdminRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<ModifyGroupAdminRes>(object :
                                        TypeToken<ModifyGroupAdminRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        // A failed decode leaves the admin list untouched.
                        groupAdminRes?.let { GroupManager.updateAdmins(it, GroupAdminsModifyType.ADD) }
                    }
                    WsGroupChatAction.REMOVE_ADMIN -> {
                        val groupAdminRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<ModifyGroupAdminRes>(object :
                                        TypeToken<ModifyGroupAdminRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        groupAdminRes?.let { GroupManager.updateAdmins(it, GroupAdminsModifyType.REMOVE) }
                    }
                    // Metadata saves need the stored member pubkey for the group and the private
                    // key matching the metadata's encrypt pubkey; either one falls back to an
                    // empty string when it cannot be found.
                    WsGroupChatAction.UPDATE_METADATA -> {
                        val groupMetadataRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<GroupMetadataUpdateRes>(object :
                                        TypeToken<GroupMetadataUpdateRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        groupMetadataRes?.let { res ->
                            val groupId = res.groupId
                            // The group id is used as the lookup id in GroupMemberRepo; with no
                            // row the pubkey becomes "".
                            val pubkey = GroupMemberRepo.findMemberById(groupId)?.pubkey ?: ""
                            // The lambda's pubkey is the metadata encrypt pubkey and shadows the
                            // member pubkey above; the lookup result's privkey is used, or "" when
                            // the lookup throws or returns nothing.
                            val privkey = res.metadata.metadataEncryptPubkey.let { pubkey ->
                                try {
                                    DB.db.L(
                                        DBGroupKey.allBindingFields(),
                                        "group_key",
                                        DBGroupKey.pubkey.E(pubkey)
                                    )
                                } catch (e: Throwable) {
                                    L.e(e)
                                    // The database error is shown in the UI only when
                                    // MossSdk.isDebug is true.
                                    if (MossSdk.isDebug) UiHelpers.showError(e, StringBuilder("DBException: "))
                                    null
                                }
                            }?.privkey ?: ""
                            // The version number travels with the metadata so GroupManager
                            // receives the server's version along with the keys.
                            GroupManager.saveGroupMetadata(
                                user,
                                groupId,
                                privkey,
                                pubkey,
                                res.versionNumber,
                                res.metadata
                            )
                        }
                    }
                    // A quit saves group info like the other membership changes, but the fetch
                    // flag depends on who quit.
                    WsGroupChatAction.MEMBER_QUIT -> {
                        val groupCreateRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<GroupCreateRes>(object :
                                        TypeToken<GroupCreateRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        groupCreateRes?.let { res ->
                            GroupManager.saveGroupInfo(user, res)
                            // isAdminQuit true gives false; false or null both give true.
                            GroupManager.fetchGroupMembers(
                                user,
                                res.groupId,
                                res.isAdminQuit != true,
                                GroupMessageRefreshCallback(this@HomeApp, user, 2),
                                GroupMessageRefreshAction(this@HomeApp, user, 2)
                            )
                        }
                    }
                    // Alias changes skip the member fetch and go straight to GroupManager with the
                    // decoded aliases.
                    WsGroupChatAction.UPDATE_ALIAS -> {
                        val aliasRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<GroupMemberAliasRes>(object :
                                        TypeToken<GroupMemberAliasRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        aliasRes?.let { GroupManager.updateMemberAliases(user, it) }
                    }
                    // A disband payload goes only to GroupManager.disbandGroup; no user argument
                    // is passed.
                    WsGroupChatAction.DISBAND_GROUP -> {
                        val disbandRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<GroupDisbandRes>(object :
                                        TypeToken<GroupDisbandRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        disbandRes?.let { GroupManager.disbandGroup(it) }
                    }
                    WsGroupChatAction.APPLY_OWNER -> {
                        // On the production flavor this action is ignored completely.
                        if (MossSdk.isNonProdFlavor) {

                            // This is the only action whose payload is a JSON array, which
                            // parseData returns for APPLY_OWNER, so it decodes as a list.
                            val list = data.let {
                                try {
                                    moshiBuild
                                        .adapter<List<GroupOwnerTransferRes>>(object :
                                            TypeToken<List<GroupOwnerTransferRes>>() {}.type)
                                        .fromJson(it)
                                } catch (e: Exception) {
                                    L.e(e)
                                    null
                                }
                            }

                            // Only transfers aimed at the current user's pubkey are posted; each
                            // match posts its own sticky event with group id, apply id and status.
                            list?.forEach { res ->
                                if (res.targetPubkey == user.pubkey) {
                                    CoroutineEventBus.postSticky(
                                        GroupOwnerTransferEvent(
                                            GroupOwnerTransfer(
                                                res.groupId,
                                                res.applyId,
                                                res.status
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Owner changes reuse the membership path with the fetch flag true and refresh
                    // code 3.
                    WsGroupChatAction.CHANGE_OWNER -> {
                        val groupCreateRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<GroupCreateRes>(object :
                                        TypeToken<GroupCreateRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        groupCreateRes?.let { res ->
                            GroupManager.saveGroupInfo(user, res)
                            GroupManager.fetchGroupMembers(
                                user,
                                res.groupId,
                                true,
                                GroupMessageRefreshCallback(this@HomeApp, user, 3),
                                GroupMessageRefreshAction(this@HomeApp, user, 3)
                            )
                        }
                    }
                    WsGroupChatAction.UPDATE_APPLY_INFO -> {
                        saveApplyInfo(data)
                    }
                    // The delete task is queued before saveApplyInfo queues its per-group saves,
                    // so the pushed list replaces what was stored when the executor runs tasks in
                    // the order they are given.
                    WsGroupChatAction.UPDATE_APPLY_INFO_LIST -> {
                        DatabaseExecutor.asyncOnExecutor {
                            GroupApplyInfoRepo.DEFAULT.deleteAll()
                        }
                        saveApplyInfo(data)
                    }
                    // A key update only re-saves the group info; no member fetch follows.
                    WsGroupChatAction.GENKEY_UPDATE -> {
                        val groupCreateRes = data.let {
                            try {
                                moshiBuild
                                    .adapter<GroupCreateRes>(object :
                                        TypeToken<GroupCreateRes>() {}.type).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                        groupCreateRes?.let { res ->
                            GroupManager.saveGroupInfo(user, res)
                        }
                    }
                    else -> {}
                }
            }
        }

        // Left empty; connection opening needs no action in this module.
        override fun onOpen() {
        }

        override fun onClosed() {
        }

        override fun onFailed(t: Throwable) {
        }
    }

    /**
     * APPLY_OWNER carries a JSON array under "data" and every other action a JSON object; asking
     * for the wrong shape throws, so this split must follow any action whose payload changes
     * shape.
     */
    private fun parseData(action: WsGroupChatAction?, rootData: JSONObject): String {
        return when (action) {
            WsGroupChatAction.APPLY_OWNER -> {
                rootData.getJSONArray("data").toString()
            }
            else -> {
                rootData.getJSONObject("data").toString()
            }
        }
    }


    /**
     * The payload is a map from an id string to its apply summary; each entry becomes one
     * GroupApplyInfo row whose id is the map key.
     */
    private fun saveApplyInfo(data: String) {

        // Invalid JSON is logged and gives null, so nothing is saved; an empty map also saves
        // nothing.
        data.let {
            try {
                moshiBuild
                    .adapter<Map<String, WsGroupApplyItem>>(object :
                        TypeToken<Map<String, WsGroupApplyItem>>() {}.type).fromJson(it)
            } catch (e: Exception) {
                L.e(e)
                null
            }
        }?.forEach { map ->
            val applyInfo = GroupApplyInfo()
            applyInfo.id = map.key
            // The pushed latestApplyAt is converted with TimeUtils.millisToSeconds before storing,
            // so stored values are in seconds.
            applyInfo.latestApplyAt = TimeUtils.millisToSeconds(map.value.latestApplyAt)
            applyInfo.pendingCount = map.value.pendingCount
            // Each entry is saved in its own executor task rather than in one batch.
            DatabaseExecutor.asyncOnExecutor {
                GroupApplyInfoRepo.DEFAULT.save(applyInfo)
            }
        }
    }

    /**
     * Public entry point for the refresh helpers, which hold a reference to this HomeApp.
     */
    fun refreshGroupMessage(me: User) {
        // The subscription starts 60 below the current server time, so for a serverTime of 1000 it
        // asks from 940 onward, picking up events that arrived just before the call.
        val timeRange = MossSdk.serverTime - 60
        GroupOperateManager.subscribeGiftWrap(timeRange, me)
    }
}
