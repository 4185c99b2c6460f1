/*
 * Converts stored chat rows (ConversationItemDto) into the view models that a chat list renders,
 * builds the one-line text used for previews and quotes, and publishes outgoing direct messages,
 * group messages and disappearing-message settings. Reading goes from buildMessageList through
 * createMessages into addTypedMessages, which parses the extra once per row and finishes with
 * buildQuote. Both buildQuote and buildPreviewText get their text from getContentSummary. The send
 * paths read the logged-in user from UserManager and take any burn setting from room metadata
 * through burnFor. The direct send paths hold the eventMap lock across publishing and
 * handleSentEvent.
 */
package com.belvivia.moss.home.util

import android.net.Uri
import android.text.format.Formatter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.CallbackDispatcher
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo
import app.repo.GroupMessageExtensionRepo
import app.repo.UserMetadataRepo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.TextContentUtils
import com.belvivia.moss.base.manager.buildConversation
import com.belvivia.moss.base.manager.eventMap
import com.belvivia.moss.base.manager.handleSentEvent
import com.belvivia.moss.base.manager.saveMessage
import com.belvivia.moss.base.manager.SubscribeFailureCleanup
import com.belvivia.moss.home.conversation.ConversationCallback
import com.belvivia.moss.home.model.BlockConversationMessage
import com.belvivia.moss.home.model.CallConversationMessage
import com.belvivia.moss.home.model.ChatStartConversationMessage
import com.belvivia.moss.home.model.ContactCardConversationMessage
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.DeletedConversationMessage
import com.belvivia.moss.home.model.FileConversationMessage
import com.belvivia.moss.home.model.GreetingConversationMessage
import com.belvivia.moss.home.model.GreetingHintConversationMessage
import com.belvivia.moss.home.model.GroupCallConversationMessage
import com.belvivia.moss.home.model.GroupCardConversationMessage
import com.belvivia.moss.home.model.GroupNotificationConversationMessage
import com.belvivia.moss.home.model.ImageConversationMessage
import com.belvivia.moss.home.model.IncompatibleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountArticleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountConversationMessage
import com.belvivia.moss.home.model.QuoteConversationMessage
import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.home.model.RedPacketConversationMessage
import com.belvivia.moss.home.model.TeamConversationMessage
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.home.model.TextPreviewConversationMessage
import com.belvivia.moss.home.model.TransferConversationMessage
import com.belvivia.moss.home.model.VideoConversationMessage
import com.belvivia.moss.home.model.VoiceConversationMessage
import com.belvivia.moss.media_preview.model.PreviewBean
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.BurnData
import com.belvivia.moss.sdk.nostr.model.BurnState
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig
import com.belvivia.moss.sdk.nostr.model.ChatCallState
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.RedPacketMessage
import com.belvivia.moss.sdk.nostr.model.ShareGroup
import com.belvivia.moss.sdk.nostr.model.TagType
import com.belvivia.moss.sdk.nostr.model.TransferMessage
import com.belvivia.moss.sdk.nostr.model.TransferStatus
import com.belvivia.moss.sdk.nostr.model.VoiceExtra
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orzs.faawt.ckj_20260322175801.R

/**
 * Turns stored messages into the chat list's message models, builds their text summaries, and
 * sends new direct and group messages.
 */
object ConversationUtils {

    /**
     * Compares the row's author key with the logged-in user's pubkey. With nobody logged in, every
     * message counts as someone else's.
     */
    fun isSelfMessage(dto: ConversationItemDto): Boolean {
        val me = UserManager.getCurrentUser()?.pubkey ?: return false
        return dto.pubkey == me
    }

    /**
     * Returns null for a null or empty extra string. Voice rows are parsed as VoiceExtra so that
     * the VOICE branch in addTypedMessages can cast the result; every other type, including a null
     * type, uses the plain MessageExtra shape.
     */
    fun parseMessageExtra(extra: String?, type: Int?): MessageExtra? {
        if (extra.isNullOrEmpty()) return null
        return if (type == MessageType.VOICE.value) {
            MoshiUtil.get<VoiceExtra>(extra)
        } else {
            MoshiUtil.get<MessageExtra>(extra)
        }
    }

    /** Same as [parseMessageExtra]. */
    fun MessageExtra(extra: String?, type: Int?): MessageExtra? = parseMessageExtra(extra, type)

    /**
     * The models for one message in screen order: the message itself, its link previews, then the
     * message it quotes.
     */
    fun createMessages(dto: ConversationItemDto): List<Any> {
        val list = mutableListOf<Any>()
        // An unrecognised type code makes valueOf return null, and such rows are rendered as plain
        // text.
        val type = MessageType.valueOf(dto.type) ?: MessageType.TEXT
        // Authorship is worked out once here and passed down, so every model built for this row
        // agrees on it.
        addTypedMessages(type, dto, list, isSelfMessage(dto))
        return list
    }

    fun addTypedMessages(
        messageType: MessageType,
        dto: ConversationItemDto,
        messageList: MutableList<Any>,
        isSelf: Boolean,
    ) {
        // A row flagged incompatible becomes a single placeholder and skips both the type branch
        // and the quote. Recalls are exempt, so a recalled message still shows as recalled even
        // when its payload was not understood.
        if (dto.incompatible && dto.type != MessageType.RECALL.value) {
            messageList.add(IncompatibleConversationMessage(isSelf, dto))
            return
        }
        // Parsed once for all the branches below. Many of them read optional fields from it and
        // must cope with it being null.
        val extra = parseMessageExtra(dto.extra, dto.type)
        when (messageType) {
            MessageType.TEXT -> {
                messageList.add(TextConversationMessage(isSelf, dto))
                // One preview model follows the text model for each entry in extra.previews, in
                // list order. None are added when the extra or its list is missing.
                extra?.previews?.forEach {
                    messageList.add(TextPreviewConversationMessage(isSelf, dto, it))
                }
            }

            MessageType.TEXT_TEAM -> {
                // The flag given to the team model is true only when the split yields more than
                // one part. A null plaintext is split as an empty string.
                val parts = TextContentUtils.splitByImageUrls(dto.plaintext ?: "")
                messageList.add(TeamConversationMessage(parts.size > 1, isSelf, dto))
            }

            MessageType.IMAGE, MessageType.EMOJI -> {
                // The local path prefers the extra's localUri and otherwise asks FileCache about
                // the remote URL held in plaintext.
                messageList.add(
                    ImageConversationMessage(isSelf, dto, localPath(dto.plaintext, extra), extra)
                )
            }

            MessageType.VIDEO -> {
                // Only the cover is resolved to a local path here; the video file itself is looked
                // up later, in buildPreviewBeans.
                messageList.add(
                    VideoConversationMessage(isSelf, dto, FileCache.getLocalPath(extra?.cover), extra)
                )
            }

            MessageType.CONTACT_CARD -> {
                // The card's plaintext is an npub URI. If it cannot be turned into a hex key, no
                // metadata lookup is made and the contact's name and picture stay null.
                val contactPubkey = EncodingUtils.npubNostrUriToNpubHex(dto.plaintext)
                val metadata = contactPubkey?.let { UserMetadataRepo.DEFAULT.findByPubkey(it) }
                messageList.add(
                    ContactCardConversationMessage(
                        isSelf,
                        dto,
                        contactPubkey,
                        metadata?.showName,
                        metadata?.picture
                    )
                )
            }

            MessageType.GROUP_CARD -> {
                // If the shared-group JSON does not parse, every group field passed on is null,
                // but a card model is still added.
                val group = MoshiUtil.get<ShareGroup>(dto.plaintext)
                val sharer = group?.sharedPubkey?.let { UserMetadataRepo.DEFAULT.findByPubkey(it) }
                messageList.add(
                    GroupCardConversationMessage(
                        isSelf,
                        dto,
                        group?.groupId,
                        group?.name,
                        group?.picture,
                        group?.sig,
                        group?.createdAt,
                        group?.sharedPubkey,
                        sharer?.showName,
                        group?.version
                    )
                )
            }

            MessageType.VOICE -> {
                // The safe cast yields null when the extra is missing or was not parsed as
                // VoiceExtra.
                messageList.add(VoiceConversationMessage(isSelf, dto, extra as? VoiceExtra))
            }

            MessageType.CALL -> {
                // Calls always get a non-null extra: an empty MessageExtra is used when the row
                // has none.
                messageList.add(CallConversationMessage(isSelf, dto, extra ?: com.belvivia.moss.sdk.nostr.model.MessageExtra()))
            }

            MessageType.RECALL -> messageList.add(RecallConversationMessage(isSelf, dto))

            MessageType.GROUP_NOTIFICATION -> {
                // A notification whose JSON does not parse is shown as an incompatible message
                // rather than dropped.
                val group = MoshiUtil.get<GroupNotification>(dto.plaintext)
                if (group != null) {
                    messageList.add(
                        GroupNotificationConversationMessage(isSelf, dto, group, dto.plaintext ?: "")
                    )
                } else {
                    messageList.add(IncompatibleConversationMessage(isSelf, dto))
                }
            }

            MessageType.FILE -> {
                // The byte count in extra.fileSize is formatted with the app context, so 1536
                // becomes a short locale-dependent string such as 1.5 kB. With no size, the model
                // gets null.
                val size = extra?.fileSize?.let {
                    Formatter.formatShortFileSize(MossSdk.appContext(), it)
                }
                messageList.add(
                    FileConversationMessage(
                        isSelf,
                        dto,
                        extra?.fileName,
                        size,
                        extra?.localUri ?: FileCache.getLocalPath(dto.plaintext)
                    )
                )
            }

            MessageType.GROUP_CALL -> {
                // Only an extra whose chatCallState equals the name of Ended gives Ended. A
                // missing extra or any other string shows the call as Created.
                val state = if (extra?.chatCallState == ChatCallState.Ended.name) {
                    ChatCallState.Ended
                } else {
                    ChatCallState.Created
                }
                messageList.add(GroupCallConversationMessage(dto, state))
            }

            MessageType.TRANSFER -> {
                // A status in extra, when present, overwrites the status parsed from plaintext. If
                // plaintext does not parse, the model gets a null transfer and null names.
                val transfer = MoshiUtil.get<TransferMessage>(dto.plaintext)
                extra?.status?.let { transfer?.status = it }
                messageList.add(
                    TransferConversationMessage(
                        isSelf,
                        dto,
                        transfer,
                        transfer?.from?.let { UserMetadataRepo.DEFAULT.findByPubkey(it)?.showName },
                        transfer?.to?.let { UserMetadataRepo.DEFAULT.findByPubkey(it)?.showName }
                    )
                )
            }

            MessageType.OFFICIAL_ACCOUNT_ARTICLE -> {
                // The article JSON sits in extra.articleInfo, not in plaintext. Whenever that
                // parse yields null, an incompatible model is added instead.
                val info = MoshiUtil.get<OfficeAccountArticleShareInfo>(extra?.articleInfo)
                if (info != null) {
                    messageList.add(OfficialAccountArticleConversationMessage(isSelf, dto, info))
                } else {
                    messageList.add(IncompatibleConversationMessage(isSelf, dto))
                }
            }

            MessageType.OFFICIAL_ACCOUNT -> {
                // Same pattern as the article branch, reading extra.accountInfo.
                val info = MoshiUtil.get<OfficeAccountShareInfo>(extra?.accountInfo)
                if (info != null) {
                    messageList.add(OfficialAccountConversationMessage(isSelf, dto, info))
                } else {
                    messageList.add(IncompatibleConversationMessage(isSelf, dto))
                }
            }

            MessageType.RED_PACKET, MessageType.RED_PACKET_RANDOM -> {
                // As with transfers, a status in extra replaces the one parsed from plaintext. The
                // model is added even when info is null.
                val info = MoshiUtil.get<RedPacketMessage>(dto.plaintext)
                extra?.status?.let { info?.status = it }
                messageList.add(RedPacketConversationMessage(isSelf, dto, info))
            }

            MessageType.GREETING -> messageList.add(GreetingConversationMessage(isSelf, dto))
            // Burn-state announcements reuse the greeting hint model.
            MessageType.GREETING_HINT, MessageType.BURN_STATE ->
                messageList.add(GreetingHintConversationMessage(isSelf, dto))

            MessageType.START_CHAT_HINT -> messageList.add(ChatStartConversationMessage(isSelf, dto))
            // Blocked and deleted hints are built without the isSelf flag.
            MessageType.BLOCKED_HINT -> messageList.add(BlockConversationMessage(dto))
            MessageType.DELETED_HINT -> messageList.add(DeletedConversationMessage(dto))
        }
        // For rows that get this far, the quoted message comes last, after any link previews.
        buildQuote(dto, isSelf)?.let { messageList.add(it) }
    }

    /**
     * Models for a page of messages in screen order (oldest first, whatever order the page came
     * in); a date header goes before the first message of each day. Null when nothing can be shown.
     */
    fun buildMessageList(list: List<ConversationItemDto>, newestTime: Long?): List<Any>? {
        // An empty page gives null, not an empty list.
        if (list.isEmpty()) return null
        val result = mutableListOf<Any>()
        var previous: ConversationItemDto? = null
        // sortedWith sorts a copy, so the caller's list keeps its order. Rows without createdAt
        // sort as 0 and go to the front, and insertedAt breaks ties between equal createdAt
        // values.
        list.sortedWith(compareBy({ it.createdAt ?: 0L }, { it.insertedAt ?: 0L })).forEach { dto ->
            val before = previous
            // A date header goes before the first row and before any row whose createdAt
            // TimeUtils.oneDayAround does not pair with the previous row's. For rows A, B, C where
            // only B and C fail that check, the headers go before A and C.
            if (before == null || !TimeUtils.oneDayAround(before.createdAt ?: 0L, dto.createdAt ?: 0L)) {
                result.add(DateConversationMessage(TimeUtils.messageDate(dto.createdAt), dto))
            }
            // One row can add several models (message, previews, quote), so the result is usually
            // longer than the input.
            result.addAll(createMessages(dto))
            previous = dto
        }
        return result
    }

    /** Team messages: same as [buildMessageList]. */
    fun buildDisplayList(list: List<ConversationItemDto>, newestTime: Long?): List<Any>? =
        buildMessageList(list, newestTime)

    /**
     * Prefers the local URI recorded in the extra over a cache lookup by URL.
     */
    private fun localPath(url: String?, extra: MessageExtra?): String? =
        extra?.localUri ?: FileCache.getLocalPath(url)

    private fun buildQuote(dto: ConversationItemDto, isSelf: Boolean): QuoteConversationMessage? {
        val parentId = dto.parentId
        // Only rows with a non-empty parentId quote anything.
        if (parentId.isNullOrEmpty()) return null
        // A failing lookup is logged and treated like a missing parent, so one bad quote does not
        // stop the rest of the page from being built.
        val quoted = try {
            ConversationRepository.queryConversationItemWithUser(parentId)
        } catch (e: Exception) {
            L.e(e)
            null
        } ?: return null
        // A quoted row with no type is summarised as text.
        val type = quoted.type ?: MessageType.TEXT.value
        // Deletion is checked before recall, so a deleted recall reads as deleted. Otherwise the
        // line is the author's name, or an empty string, then a colon and the non-transfer
        // summary.
        val text = when {
            quoted.deletedAt != null -> getStr(R.string.chat_quoted_deleted)
            type == MessageType.RECALL.value -> getStr(R.string.chat_quoted_recalled)
            else -> "${quoted.userName ?: ""}: ${getContentSummary(false, quoted)}"
        }
        val quotedExtra = parseMessageExtra(quoted.extra, quoted.type)
        // Deleted and recalled quotes never show a thumbnail. Otherwise images use the URL in
        // plaintext, videos their cover, contact cards the contact's picture and group cards the
        // group's picture; every other type gets no thumbnail.
        val image = if (quoted.deletedAt != null || type == MessageType.RECALL.value) null else when (type) {
            MessageType.IMAGE.value -> quoted.plaintext
            MessageType.VIDEO.value -> quotedExtra?.cover
            MessageType.CONTACT_CARD.value -> EncodingUtils.npubNostrUriToNpubHex(quoted.plaintext)
                ?.let { UserMetadataRepo.DEFAULT.findByPubkey(it)?.picture }

            MessageType.GROUP_CARD.value -> MoshiUtil.get<ShareGroup>(quoted.plaintext)?.picture
            else -> null
        }
        // The triple holds the type code, the quote line and the thumbnail source, in that order.
        // The model also keeps the quoting row's id.
        return QuoteConversationMessage(dto.id, isSelf, quoted, Triple(type, text, image))
    }

    /** One-line text for a message: its text, or a tag such as [Photo] for other kinds. */
    fun getContentSummary(isTransfer: Boolean, data: ConversationItemDto): String {
        // Only the FILE branch uses this parsed extra.
        val extra = parseMessageExtra(data.extra, data.type)
        // An unknown type code gives null from valueOf and falls into the first branch, which
        // returns the plain text or an empty string.
        return when (MessageType.valueOf(data.type)) {
            MessageType.TEXT, MessageType.TEXT_TEAM, MessageType.GREETING, MessageType.GREETING_HINT,
            MessageType.START_CHAT_HINT, MessageType.BLOCKED_HINT, MessageType.DELETED_HINT,
            MessageType.BURN_STATE, null -> data.plaintext ?: ""

            MessageType.IMAGE -> getStr(R.string.chat_content_type_image)
            MessageType.EMOJI -> getStr(R.string.chat_content_type_sticker)
            MessageType.VIDEO -> getStr(R.string.chat_content_type_video)
            MessageType.VOICE -> getStr(R.string.chat_content_type_voice)
            // The file name is appended directly after the label, with no separator.
            MessageType.FILE -> getStr(R.string.chat_content_type_file) + (extra?.fileName ?: "")
            MessageType.CONTACT_CARD -> getStr(R.string.chat_content_type_contact_card)
            MessageType.GROUP_CARD -> getStr(R.string.chat_content_type_group_card)
            MessageType.CALL -> getStr(R.string.chat_content_type_call)
            MessageType.GROUP_CALL -> getStr(R.string.chat_content_type_group_call)
            MessageType.RECALL -> getStr(R.string.chat_content_type_recall)
            MessageType.GROUP_NOTIFICATION -> getStr(R.string.chat_content_type_notification)
            MessageType.OFFICIAL_ACCOUNT_ARTICLE -> getStr(R.string.chat_content_type_official_account_article)
            MessageType.OFFICIAL_ACCOUNT -> getStr(R.string.chat_content_type_official_account_card)
            MessageType.RED_PACKET, MessageType.RED_PACKET_RANDOM ->
                getStr(R.string.crypto_wallet_grp_red_packet_label)

            // Only callers that ask for transfer detail get the status-aware text; everyone else
            // gets a fixed label.
            MessageType.TRANSFER -> if (isTransfer) transferSummary(data) else getStr(R.string.chat_content_type_transfer)
        }
    }

    private fun transferSummary(data: ConversationItemDto): String {
        val transfer = MoshiUtil.get<TransferMessage>(data.plaintext)
        // The status in extra wins over the one in plaintext, matching how addTypedMessages shows
        // transfers.
        val status = parseMessageExtra(data.extra, data.type)?.status ?: transfer?.status
        return when (TransferStatus.valueStatusOf(status)) {
            // An accepted transfer reads differently for its sender and its receiver. Each of the
            // other statuses has one text, whoever sent the transfer.
            TransferStatus.ACCEPTED -> if (isSelfMessage(data)) {
                getStr(R.string.crypto_wallet_cct_chat_list_last_msg_payer_transfer_received)
            } else {
                getStr(R.string.crypto_wallet_cct_chat_list_last_msg_receiver_transfer_received)
            }

            TransferStatus.REJECTED -> getStr(R.string.crypto_wallet_cct_chat_list_last_msg_receiver_transfer_rejected)
            TransferStatus.EXPIRED -> getStr(R.string.crypto_wallet_cct_chat_list_last_msg_receiver_transfer_expired)
            TransferStatus.PENDING -> getStr(R.string.crypto_wallet_cct_chat_list_last_msg_receiver_transfer_awaiting)
        }
    }

    /**
     * The last-message line of a chat-list row: the sender's name in groups, then the summary.
     */
    fun buildPreviewText(isTransfer: Boolean, dto: ConversationItemDto): CharSequence {
        val summary = getContentSummary(isTransfer, dto)
        // Only room rows (ConversationRoomItemDto) carry mute, count, chat type and sender name.
        // For any other row, the result is just the summary.
        val room = dto as? com.belvivia.moss.sdk.model.dto.ConversationRoomItemDto
        val builder = StringBuilder()
        // A muted room with a positive count gets that count first: a count of 3 gives "[3] "
        // before everything else.
        if (room != null && room.isMute && room.count > 0) {
            builder.append("[").append(room.count).append("] ")
        }
        val sender = room?.senderName
        // The sender prefix is added only outside private chats, when a name is known and the
        // message is not the user's own. A muted group with count 2 and sender X therefore reads
        // "[2] X: " followed by the summary.
        if (room != null && room.chatType != com.belvivia.moss.sdk.nostr.model.ConversationRoomType.PRIVATE.value &&
            !sender.isNullOrEmpty() && !isSelfMessage(dto)
        ) {
            builder.append(sender).append(": ")
        }
        return builder.append(summary).toString()
    }

    /** Preview entries for the images and videos among [models], in order. */
    fun buildPreviewBeans(models: List<Any?>?): ArrayList<PreviewBean> {
        val beans = ArrayList<PreviewBean>()
        // Models that are neither images nor videos are skipped, so indexes here do not line up
        // with indexes in the chat list.
        models?.forEach { model ->
            when (model) {
                is ImageConversationMessage -> beans.add(PreviewBean().apply {
                    type = PreviewBean.IMAGE
                    // Images show the local file when one is known, otherwise the remote URL, and
                    // use that same string as their thumbnail.
                    imgUrl = model.localPath ?: model.conversation.plaintext ?: ""
                    smallCoverUrl = imgUrl
                })

                is VideoConversationMessage -> beans.add(PreviewBean().apply {
                    type = PreviewBean.VIDEO
                    // The video source is the cached local file when FileCache has one, otherwise
                    // the remote URL. The cover prefers the local cover path, then the remote
                    // cover, then an empty string.
                    videUrl = FileCache.getLocalPath(model.conversation.plaintext)
                        ?: model.conversation.plaintext ?: ""
                    smallCoverUrl = model.coverLocalPath ?: model.mediaExtra?.cover ?: ""
                })
            }
        }
        return beans
    }

    /** Uploads a chat file from [activity]'s scope; the result goes to [onSuccess] or [onError]. */
    fun uploadFile(
        activity: FragmentActivity?,
        fileName: String,
        uri: Uri,
        onError: ConversationCallback,
        onSuccess: CallbackDispatcher,
    ) {
        // With no activity, nothing is launched and neither callback is ever called.
        val owner = activity ?: return
        // Running in lifecycleScope ties the upload to the activity: it is cancelled when the
        // activity is destroyed.
        owner.lifecycleScope.launch {
            UploadFileJob(uri, fileName, onSuccess, onError).run()
        }
    }

    private fun burnFor(roomId: String): BurnData? {
        // The room's barTTL decides the result. For example, 30 gives BurnData(30), while 0, a
        // negative value or missing metadata gives null, and the message is then sent without a
        // burn setting.
        val ttl = ConversationRoomRepo.getRoomMetadata(roomId)?.barTTL ?: 0L
        return if (ttl > 0) BurnData(ttl) else null
    }

    /**
     * Sends a direct message to [pubkey] and stores it as pending under [tempId] (or the event id).
     * Returns the sent event, or null when no user is logged in or the contact has blocked us.
     */
    fun sendPrivateMessage(
        pubkey: String,
        content: String?,
        msgType: MessageType?,
        extra: MessageExtra?,
        quoteId: String?,
        tempId: String?,
        relationship: ContactRelationship?,
    ): Event? {
        // No logged-in user, or a blocked relationship, ends the send before anything is
        // published. A null relationship does not block.
        val user = UserManager.getCurrentUser() ?: return null
        if (relationship?.blocked == true) return null
        return try {
            // The relay's OK (DirectMessageObserver.onOk) waits until the message is watched and its save queued.
            val event = synchronized(eventMap) {
                // A null content is sent as an empty string and a null type as TEXT. The burn
                // setting is looked up with the contact's pubkey as the room id.
                NostrClient.publishDirectMessage(
                    pubkey,
                    content ?: "",
                    msgType ?: MessageType.TEXT,
                    extra,
                    quoteId,
                    burnFor(pubkey)
                ).also { handleSentEvent(user, it, MessageSendState.PENDING, tempId) }
            }
            // Without the relay's OK within 2 s (DirectMessageObserver.onOk), the message is marked failed.
            CoroutineScope(Dispatchers.IO).launch { SubscribeFailureCleanup(event.id).invoke(this) }
            // The event is returned at once. The failure cleanup runs in its own IO scope, which
            // no caller's lifecycle cancels.
            event
        } catch (e: Exception) {
            // Any exception from publishing or storing is logged and reaches the caller only as a
            // null result.
            L.e(e)
            null
        }
    }

    /**
     * Sends a message to the group [groupId], wrapped for [groupPubkey], and stores it. [mentions]
     * are the pubkeys mentioned in the text.
     */
    fun sendGroupMessage(
        groupId: String,
        groupPubkey: String,
        content: String?,
        msgType: MessageType?,
        extra: MessageExtra?,
        quoteId: String?,
        tempId: String?,
        mentions: List<*>?,
    ): Event? {
        val user = UserManager.getCurrentUser() ?: return null
        return try {
            // The sender's own key pair is used to build the inner group event.
            val me = Keys(user.pubkey, user.secretKey)
            // A fresh extra is made only when the caller gave none and there are mentions.
            // Otherwise the caller's extra is used as it is, and it may be null.
            val messageExtra = extra ?: if (!mentions.isNullOrEmpty()) com.belvivia.moss.sdk.nostr.model.MessageExtra() else null
            if (!mentions.isNullOrEmpty()) {
                // Mentions replace whatever the extra held. Null entries are dropped and the rest
                // are turned into strings, so [keyA, null, keyB] becomes [keyA, keyB].
                messageExtra?.mentions = mentions.mapNotNull { it?.toString() }
            }
            val tags = mutableListOf<List<String>>()
            // The extra travels as a JSON tag rather than inside the content.
            messageExtra?.let { tags.add(listOf(TagType.MESSAGE_EXTRA_INFO.value, it.toJson())) }
            if (!quoteId.isNullOrEmpty()) {
                // The quote tag has five entries: the tag name e, the quoted id, an empty string,
                // the quote marker and the sender's pubkey.
                tags.add(listOf("e", quoteId, "", TagType.MESSAGE_QUOTE.value, user.pubkey))
            }
            val burn = burnFor(groupId)
            // Returns the event kind, the rumor, whose id is stored and returned as the message,
            // and the group event that the gift wrap encloses.
            val (kind, rumor, groupEvent) = Event.createGroupMessageByOriginEvent(
                groupId,
                groupPubkey,
                msgType ?: MessageType.TEXT,
                content ?: "",
                me,
                tags,
                burn,
            )
            // The wrapper's one-shot key is kept with the rumor and wrapper ids: a recall signs its deletion with it.
            val wrapperKeys = KeyUtils.generateKeys()
            val wrapper = Event.createGiftWarp(groupPubkey, kind, groupEvent, wrapperKeys, burn)
            // This row is written before publishing, so the wrapper's key is stored even if the
            // publish then throws.
            GroupMessageExtensionRepo.insert(GroupMessageExtension().apply {
                rumorId = rumor.id; giftWrapperId = wrapper.id; wrapperPrivateKey = wrapperKeys.privkey
            })
            NostrClient.publishEvents(listOf(wrapper))
            // Group messages are stored straight away as SUCCESS rather than PENDING, and the
            // rumor is returned instead of the wrapper, so callers see the inner message id.
            val built = buildConversation(rumor, content ?: "", groupId, MessageSendState.SUCCESS, user, tempId)
            saveMessage(built.second)
            rumor
        } catch (e: Exception) {
            L.e(e)
            null
        }
    }

    /**
     * Turns disappearing messages on (ttl above 0) or off for a chat: direct chats also store the
     * setting on the server. The choice is announced in the chat and kept in the room metadata.
     */
    fun sendBurnConfig(
        pubkey: String,
        config: BurnTTLConfig,
        isGroup: Boolean,
        scope: CoroutineScope,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        // With no logged-in user, onError runs at once on the calling thread and no coroutine
        // starts.
        val user = UserManager.getCurrentUser() ?: run { onError(); return }
        scope.launch {
            // All network and storage work happens on the IO dispatcher. The callbacks run
            // afterwards, on the scope's own dispatcher.
            val ok = withContext(Dispatchers.IO) {
                try {
                    // Any ttl above 0 announces OPEN, and 0 or below announces CLOSE. The same ttl
                    // goes into the burn data.
                    val state = if (config.ttl > 0) BurnState.OPEN.value else BurnState.CLOSE.value
                    val burn = BurnData(config.ttl, state)
                    if (isGroup) {
                        // For groups, pubkey is the group id. Without a stored group key, the
                        // coroutine reports failure and nothing is published or saved.
                        val groupPubkey = app.repo.GroupKeyRepo.queryGroupKey(pubkey)?.pubkey
                            ?: return@withContext false
                        val me = Keys(user.pubkey, user.secretKey)
                        val (kind, rumor, groupEvent) = Event.createGroupMessageByOriginEvent(
                            pubkey, groupPubkey, MessageType.BURN_STATE, "", me, null, burn,
                        )
                        // The announcement is an empty BURN_STATE message, wrapped like a normal
                        // group message and then saved as SUCCESS.
                        NostrClient.publishEvents(
                            listOf(Event.createGiftWarp(groupPubkey, kind, groupEvent, KeyUtils.generateKeys(), burn))
                        )
                        saveMessage(buildConversation(rumor, "", pubkey, MessageSendState.SUCCESS, user, null).second)
                    } else {
                        // The direct path runs PublishTtlJob first, then sends an empty BURN_STATE
                        // message under the eventMap lock, stored as PENDING just as
                        // sendPrivateMessage does.
                        PublishTtlJob(user.pubkey, pubkey, config).run()
                        synchronized(eventMap) {
                            val event = NostrClient.publishDirectMessage(
                                pubkey, "", MessageType.BURN_STATE, null, null, burn
                            )
                            handleSentEvent(user, event, MessageSendState.PENDING, null)
                        }
                    }
                    // Metadata is updated only after the announcement went out without an
                    // exception. A room with no metadata gets a new record keyed by pubkey.
                    val metadata = ConversationRoomRepo.getRoomMetadata(pubkey) ?: ConversationRoomMetadata().apply {
                        id = pubkey
                    }
                    metadata.barType = config.type
                    metadata.barTTL = config.ttl
                    // The recorded time comes from MossSdk's server time, not from the device
                    // clock.
                    metadata.barCreatedAt = MossSdk.getServerTime()
                    // The updated record is passed with ConversationRoomRepo to PairDispatchTask.
                    // Success is reported only if this call returns without throwing.
                    androidx.compose.runtime.PairDispatchTask(28, ConversationRoomRepo, metadata).invoke()
                    true
                } catch (e: Exception) {
                    L.e(e)
                    false
                }
            }
            // Each launched call runs exactly one of the two callbacks.
            if (ok) onSuccess() else onError()
        }
    }
}
