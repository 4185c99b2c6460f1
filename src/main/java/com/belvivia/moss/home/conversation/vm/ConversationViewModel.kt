/*
 * Holds the state of one chat screen, either a private chat or a group, keyed by the peer or group
 * pubkey. bind or init must run first: they set pubkey and chatMode, register repository listeners
 * that feed message, member and metadata changes back in, and start the first page load. Message
 * pages go through emitMessages, which records greeting ids and the newest and oldest items seen,
 * then emits a (result code, rows, count) triple that the screen reads from messageFlow. Sending
 * saves a pending temp message first and then uploads or publishes on ioScope. release undoes the
 * burn-countdown and change-listener registrations and writes the read time.
 */
package com.belvivia.moss.home.conversation.vm

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.BurnManager
import com.belvivia.moss.base.manager.saveTempMessage
import com.belvivia.moss.base.model.eventbus.GroupOwnerTransfer
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.base.util.MediaUtils
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.model.GroupCallTop
import com.belvivia.moss.home.model.TransferConversationMessage
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.TransferStatus
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo
import app.repo.ConversationRoomRepo2
import app.repo.ContactRelationshipRepository
import app.repo.GroupKeyRepo
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo
import app.repo.UserMetadataRepo
import app.repo.GroupApplyInfoRepo
import app.repo.DatabaseExecutor
import app.repo.ConversationRoomUpdate
import app.textsize.ChangeNotifier
import app.viewmodel.EventFlow
import app.viewmodel.StateViewModel
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.function.BiConsumer

/**
 * The state triple is (kind or result code, display rows, item count or view id). Every flow here
 * carries this shape.
 */
class ConversationViewModel: StateViewModel<Triple<Int, List<Any>, Int>>() {
    /**
     * Kind codes that tag emitted triples. Several result codes below reuse these values.
     */
    val kindNone = 1
    val kindText = 2
    val kindImage = 3
    val kindVideo = 4
    val kindVoice = 5
    val kindFile = 7
    val kindLocation = 8
    val kindSticker = 9
    val kindCall = 10
    val kindReply = 11
    val kindForward = 12
    val kindRecall = 13
    val kindEdit = 14
    val kindPin = 15
    val kindGreetingHint = 16

    // Scope that is not tied to the view model's lifecycle
    val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Further kind codes for the message list, load-more and clear rows.
     */
    val kindMessage = 17
    val kindLoadMore = 18
    val kindClear = 19

    /** Result codes of the message pages: older history, newer messages, and a located message. */
    val refreshRequestId get() = kindText
    /**
     * Several of these getters share values. refreshRequestId, step and pageAction are all 2
     * (kindText), loadMoreRequestId is 1 (kindNone), and conversationIndex is 3 (kindImage). A
     * triple whose first element is 2 therefore reads as a refresh and as a text kind at once.
     */
    val loadMoreRequestId get() = kindNone
    /**
     * A separate code, 20, marks the page built around a located message (refreshMessage with
     * first = true).
     */
    val locateRequestId get() = 20
    val conversationIndex get() = kindImage
    val step get() = kindText
    var kind = kindVoice
    var pageAction = kindText
    /**
     * sqlOffset and deletedSlotAnchor are only declared here and are not read or written by this
     * class.
     */
    var sqlOffset: Int? = null
    var deletedSlotAnchor: Any? = null

    /**
     * The chat's message rows inserted, updated and deleted (ConversationListener), each handed on in the order it
     * was sent: the state flow keeps only the last of states sent back to back.
     */
    val flow = EventFlow<UiState<Triple<Int, List<Any>, Int>>>(MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE))
    val uiState get() = stateFlow
    /**
     * The screen's states; the row changes, and the group header, membership and top-bar states that come as
     * events, are each delivered in turn.
     */
    val messageFlow get() = merge(stateFlow, flow, events.filter { (it as? UiState.Success)?.data?.first in listOf(kindReply, kindForward, kindRecall) })
    /**
     * uiState and roomState both expose the same stateFlow.
     */
    val roomState get() = stateFlow
    val messages: SharedFlow<UiState<Triple<Int, List<Any>, Int>>> get() = events

    /**
     * Set by bind or init. release checks isInitialized because it can run before either of them.
     */
    lateinit var pubkey: String

    /**
     * Starts as a private chat. bind overwrites it from the fragment's type, and isGroupMode
     * compares it with PRIVATE_GROUP.
     */
    var chatMode: Int = ConversationRoomType.PRIVATE.value
    /**
     * lastItem holds the oldest and firstItem the newest message seen across all emitted pages,
     * compared by createdAt with null counted as 0.
     */
    var lastItem: ConversationItemDto? = null
    var firstItem: ConversationItemDto? = null
    var pagedResult: Triple<Int, List<Any>, Int>? = null
    /**
     * Ids of greeting, greeting-hint and start-chat-hint rows. It is a concurrent deque because
     * emitMessages runs from coroutines on both the main and IO dispatchers.
     */
    val greetingIds = ConcurrentLinkedDeque<String>()

    var groupKey: GroupKey? = null
    var contactRelationship: ContactRelationship? = null
    var groupCallTop: GroupCallTop? = null

    /**
     * bind sets this for groups from the room's lastReadedAt, falling back to 0.
     */
    var readTime: Long? = 0L

    var lastReadTime: Long = 0L

    /** Recall sent and waiting for the relay: (event id, recalled message id, conversation id). */
    var pendingRecall: Triple<String, String, String>? = null

    /** Delete sent and waiting for the relay: (event id, deleted event id, message id). */
    var deleteRequest: Triple<String, String, String>? = null

    /** Local messages not yet on a page (pending sends), merged into the newest page. */
    var cachedItems: List<ConversationItemDto>? = null

    var panelOpen = false

    var groupOwnerTransfer: GroupOwnerTransfer? = null

    var startTime: Long? = null

    var targetTime: Long = 0L

    var changeListener: GroupCallsCallback? = null

    /**
     * Server time is read once, on first access, and the same value is returned after that.
     */
    val lazyOperation: Lazy<Long> = lazy() { MossSdk.serverTime() }

    /**
     * The polling coroutine. startPolling cancels it before replacing it, so at most one of these
     * coroutines is started from here.
     */
    var loadJob: Job? = null

    val isGroupMode get() = chatMode == ConversationRoomType.PRIVATE_GROUP.value

    /**
     * The JvmName avoids a JVM signature clash with the getter of the isGroupMode property, which
     * has the same name. isGroup and isGroupChat return the same value.
     */
    @JvmName("isGroupModeCall")
    fun isGroupMode(): Boolean = isGroupMode

    fun isGroup(): Boolean = isGroupMode

    fun isGroupChat(): Boolean = isGroupMode

    /**
     * Everything tied to pubkey is skipped when bind or init never ran.
     */
    override fun release() {
        if (::pubkey.isInitialized) {
            BurnManager.listeners.remove(pubkey)

            // Keys are collected first and removed afterwards, so the map is not changed while
            // forEach walks it. Every key that contains this pubkey as a substring is removed.
            val keysToRemove = mutableListOf<String>()
            BurnManager.burnMessageMap.forEach(BiConsumer { key, _ ->
                if (key.contains(pubkey)) {
                    keysToRemove.add(key)
                }
            })
            keysToRemove.forEach { BurnManager.burnMessageMap.remove(it) }

            // The time is taken before launching. A fresh IO scope is used instead of
            // viewModelScope, so the read-time write is not tied to this view model's
            // cancellation.
            val now = MossSdk.serverTime()
            CoroutineScope(Dispatchers.IO).launch {
                UpdateReadTimeCoroutine(now, this@ConversationViewModel).run()
            }
        }
        changeListener?.let { listener ->
            service(ChangeNotifier::class)?.removeOnChangeListener(listener)
        }
    }

    /**
     * Follows the room's disappearing-message setting: with a TTL the burn countdown listener of
     * this chat is registered and the countdown runs, without one the listener is removed.
     */
    fun updateMetadata(metadata: ConversationRoomMetadata?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null argument means the metadata is reloaded from the room repository. A missing
            // barTTL counts as 0; for example, 30 registers the listener, while 0 or null removes
            // it.
            val current = metadata ?: ConversationRoomRepo.getRoomMetadata(pubkey)
            if ((current?.barTTL ?: 0L) > 0L) {
                BurnManager.listeners[pubkey] = ConversationBurnListener(this@ConversationViewModel)
                BurnManager.startCountdownJob()
            } else {
                BurnManager.listeners.remove(pubkey)
            }
        }
    }

    /**
     * Changes for any other pubkey are ignored.
     */
    fun refreshContact(pubkey: String) {
        if (pubkey == this.pubkey) {
            viewModelScope.launch {
                if (isGroupMode) {
                    // A group with no stored members loses its key. From then on
                    // sendMessageInternal returns null for group sends.
                    if (GroupMemberRepo.countMembers(pubkey) == 0) {
                        groupKey = null
                    }
                } else {
                    val contactRelationship = ContactRelationshipRepository.instance.findRelationship(pubkey, UserManager.getCurrentUser()?.pubkey)
                    this@ConversationViewModel.contactRelationship = contactRelationship
                }
            }
        }
    }

    /**
     * The previous polling job is cancelled first, so a second call replaces the first.
     */
    fun startPolling(delayMillis: Long) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            EmitGroupMetadataCoroutine(delayMillis, this@ConversationViewModel)
        }
    }

    suspend fun emitMessages(list: List<ConversationItemDto>, behavior: Int, viewId: Int?) {
        list.forEach {
            // For the local pre-sync page (kindGreetingHint), every item is skipped, so no
            // greeting ids are recorded from it.
            if (behavior == kindGreetingHint) return@forEach
            when {
                it.type == MessageType.GREETING.value -> {
                    greetingIds.add(it.id)
                }
                it.type == MessageType.GREETING_HINT.value -> {
                    greetingIds.add(it.id)
                }
                it.type == MessageType.START_CHAT_HINT.value -> {
                    greetingIds.add(it.id)
                }
            }
        }

        val first = list.firstOrNull()

        // Keep the newest item seen so far
        if (first != null) {
            // Example: if firstItem has createdAt 100, a page starting at 150 replaces it, while
            // one starting at 90 leaves it as is.
            firstItem = if (firstItem == null || (first.createdAt ?: 0L) > (firstItem?.createdAt ?: 0L)) {
                first
            } else {
                firstItem
            }
        }

        val last = list.lastOrNull()
        // Keep the oldest item seen so far
        if (last != null) {
            lastItem = if (lastItem == null || (last.createdAt ?: 0L) < (lastItem?.createdAt ?: 0L)) {
                last
            } else {
                lastItem
            }
        }

        // A given viewId replaces the list size as the triple's count.
        val itemCount = viewId ?: list.size
        // The local page shown before the relay sync (kindGreetingHint) keeps its own code, so the
        // screen waits for the synced page instead of showing the messages twice.
        val requestId = behavior
        // When no rows can be built, nothing is emitted. greetingIds, firstItem and lastItem have
        // already been updated by then.
        val messageList = ConversationUtils.buildMessageList(list, null) ?: return

        eventChannel.emit(UiState.Success(Triple(requestId, messageList, itemCount)))
    }

    fun loadRecent() {
        // Adding 3600 to the server time puts the upper bound past the present, so the page starts
        // from the newest stored messages. It is loaded as kindText with firstLoad set.
        val targetTime = MossSdk.serverTime() + 3600
        emitWithCaseIndex(kindText, targetTime, this, true)
    }

    fun bind(
        fragment: ConversationFragment,
        pubkey: String,
        isNewContact: Boolean,
        defaultContent: String?
    ) {
        // pubkey and chatMode are set first because every step below reads them.
        this.pubkey = pubkey
        chatMode = fragment.type

        // A new contact only gets its relationship loaded. No listeners are registered and no page
        // is loaded.
        if (isNewContact) {
            refreshContact(pubkey)
            return
        }

        if (isGroupMode) {
            readTime = ConversationRoomRepo2.findRoom(pubkey)?.lastReadedAt ?: 0L
            launchEmitTop(this)

            val listener = GroupCallsCallback(this, pubkey)
            changeListener = listener
            service(ChangeNotifier::class)?.addOnChangeListener(listener)
            RepoListenerRegistry.registerRepoListener(fragment, GroupMemberRepo, ConversationMemberListener(this, pubkey))
            RepoListenerRegistry.registerRepoListener(fragment, GroupMetadataRepo.instance, GroupMetadataListener(this, pubkey))
            RepoListenerRegistry.registerRepoListener(fragment, GroupKeyRepo, GroupKeyListener(this, pubkey))
            RepoListenerRegistry.registerRepoListener(fragment, GroupApplyInfoRepo.DEFAULT, GroupApplyListener(this))
            // Read synchronously, so the key is available to sendMessageInternal before any load
            // finishes.
            groupKey = GroupKeyRepo.queryGroupKey(pubkey)
            startPolling(0L)
        } else {
            refreshContact(pubkey)
            viewModelScope.launch {
                EmitContactItemCoroutine(pubkey, this@ConversationViewModel).run()
            }
            RepoListenerRegistry.registerRepoListener(fragment, ContactRelationshipRepository.instance, ContactRelationshipListener(this, pubkey))
            viewModelScope.launch {
                QueryRelationshipLambda(pubkey, this@ConversationViewModel)
            }
        }
        updateMetadata(null)

        // Called from init, this argument is the id of a message to jump to. Without it, the
        // newest page is loaded.
        if (defaultContent != null) {
            refreshMessage(defaultContent,true)
        } else {
            loadRecent()
        }

        viewModelScope.launch {
            roomDeletedAtLoader(pubkey, this@ConversationViewModel)
        }

        // These four listeners are registered for private and group chats alike, each tied to the
        // fragment through the registry.
        RepoListenerRegistry.registerRepoListener(fragment, ConversationRoomRepo2, ConversationRoomListener(this, pubkey))
        RepoListenerRegistry.registerRepoListener(fragment, ConversationRepository.instance, ConversationListener(this, pubkey))
        RepoListenerRegistry.registerRepoListener(fragment, UserMetadataRepo.DEFAULT, UserMetadataListener(this, pubkey))
        RepoListenerRegistry.registerRepoListener(fragment, ConversationRoomRepo.instance, RoomListener(this))
    }

    fun refreshMessage(messageId: String, first: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the message is not found, nothing is emitted.
            val item = ConversationRepository.queryConversationItem(messageId, ConversationRepository.instance)
                ?: return@launch
            if (first) {
                // Loads 20 messages bounded one above the message's createdAt (for example, 500
                // gives 501) and emits them under result code 20.
                val page = ConversationRepository.instance.queryMessagesPage(
                    20, (item.createdAt ?: 0L) + 1, pubkey, true
                )
                emitMessages(page, locateRequestId, null)
            } else {
                // Otherwise only that one item is pushed to stateFlow, tagged conversationIndex
                // (3) with a count of 1.
                stateFlow.emit(UiState.Success(Triple(conversationIndex, ConversationUtils.createMessages(item), 1)))
            }
        }
    }

    fun updateReadState(isRead: Boolean) {
        // The room's read flag is written on the database executor, not in a coroutine.
        DatabaseExecutor.executor.execute(
            ConversationRoomUpdate(isRead, pubkey, ConversationRoomRepo2, 0)
        )
    }

    fun sendFile(context: FragmentActivity?, fileName: String, fileUri: Uri, fileSize: Long) {
        context ?: return

        if (!FileUtils.isUriReadable(context, fileUri)) return

        val currentUser = UserManager.getCurrentUser() ?: return
        val extra = MessageExtra(fileName = fileName, fileSize = fileSize)
        val messageId = UUID.randomUUID().toString()

        // Returns the path string of the cache's Files directory, creating the directory if it is
        // missing.
        val copyPath = "${context.externalCacheDir.toString()}/Files".also {if (!File(it).exists()) {
            File(it).mkdirs()
        }}

        val copyDir = File(copyPath)
        // Taking .name drops any directory parts of fileName before it is joined to the cache
        // directory.
        val copyFile = File(copyDir, File(fileName).name)

        // Copy the picked file into the cache directory; null when copying fails
        val copiedFile = try {
            // A name that still resolves outside the directory throws here and ends up as a null
            // copy.
            require(copyFile.canonicalPath.startsWith(copyDir.canonicalPath + File.separator)) {
                "File name resolves outside of $copyPath"
            }
            val input = context.contentResolver.openInputStream(fileUri)
            // If the output cannot be opened, the input stream is closed before the exception is
            // rethrown.
            val output = try { FileOutputStream(copyFile) } catch (e: Exception) { input?.close(); throw e }
            output.use { out -> input?.use { it.copyTo(out) } }
            copyFile
        } catch (e: Exception){
            e.printStackTrace()
            null
        }

        // When copying failed, localUri stays null, but the pending message is still saved and the
        // upload still starts.
        extra.localUri = copiedFile?.absolutePath

        saveTempMessage(
            currentUser.pubkey,
            messageId,
            fileUri.toString(),
            MessageType.FILE,
            pubkey,
            MessageSendState.PENDING.value,
            extra
        )

        // Runs on ioScope, so the upload is not cancelled with viewModelScope.
        ioScope.launch {
            uploadFileCoroutine(
                fileUri, fileName, copiedFile, extra, this@ConversationViewModel, currentUser, messageId
            )
        }
    }

    fun uploadFile(file: File, msgType: MessageType, duration: Long?) {
        if (!file.exists()) {
            L.e("uploadFile does not exist at path: ${file.absolutePath}")
            return
        }

        try {
            val currentUser = UserManager.getCurrentUser() ?: return
            val messageId = java.util.UUID.randomUUID().toString()

            // Get file duration for video/audio
            val videoDuration = when (msgType) {
                // Voice takes the duration passed in, video reads it from the file, and every
                // other type has none.
                MessageType.VOICE -> duration
                MessageType.VIDEO -> MediaUtils.getVideoDuration(file.path)
                else -> null
            }

            // Get image/video dimensions
            val (coverPath, sizeStr) = when (msgType) {
                MessageType.IMAGE -> {
                    val dimensions = MediaUtils.readImageDimensions(file.path)
                    // Dimensions become "WxH"; for example, (1920.0, 1080.0) gives "1920x1080".
                    // Unreadable dimensions give null.
                    null to (dimensions?.let { "${it.first.toInt()}x${it.second.toInt()}" })
                }
                MessageType.VIDEO -> {
                    val dimensions = MediaUtils.computeThumbnailSize(file.path)
                    // A video uses its own path as the cover.
                    file.path to (dimensions?.let { "${it.first.toInt()}x${it.second.toInt()}" })
                }
                else -> null to null
            }

            // Create extra object with collected parameters
            val extra = MessageExtra(duration = videoDuration, dim = sizeStr).apply {
                cover = coverPath
            }

            // The pending temp message is saved before the upload, so the row appears while the
            // upload runs.
            saveTempMessage(
                currentUser.pubkey,
                messageId,
                file.path,
                msgType,
                pubkey,
                MessageSendState.PENDING.value,
                extra
            )

            FileCache.writeFileMap(file.path, file.absolutePath)
            ioScope.launch {
                uploadChatFile(file, this@ConversationViewModel, messageId, extra, currentUser, msgType)
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }

    fun init(fragment: ConversationFragment, pubkey: String, isTextSizeExample: Boolean, msgId: String?) {
        // The text-size preview sets only pubkey and loads sample content. No listeners are
        // registered and no read time is kept.
        if (isTextSizeExample) {
            this.pubkey = pubkey
            viewModelScope.launch { LoadShowcase(this@ConversationViewModel).run() }
            return
        }
        bind(fragment, pubkey, false, msgId)
    }

    fun refreshGroupTop() = launchEmitTop(this)

    fun loadMessages(messages: List<ConversationItemDto>, behavior: Int, viewId: Int?) {
        viewModelScope.launch {
            emitMessages(messages, behavior, viewId)
        }
    }

    fun addPage(messages: List<ConversationItemDto>, behavior: Int, viewId: Int?) =
        loadMessages(messages, behavior, viewId)

    /**
     * requestSize is not used. The page is emitted as kindText with actualSize as its count.
     */
    suspend fun loadPageFrom(listWrapper: List<ConversationItemDto>, requestSize: Int, actualSize: Int) {
        emitMessages(listWrapper, kindText, actualSize)
    }

    /** Live messages newer than the room's last clear, oldest first. */
    fun filterItems(list: MutableList<ConversationItemDto>): List<ConversationItemDto> =
        list.filter { it.deletedAt == null && (it.createdAt ?: 0L) > (startTime ?: 0L) }
            .sortedBy { it.createdAt ?: 0L }

    fun prepareCached(list: MutableList<ConversationItemDto>): List<ConversationItemDto> = filterItems(list)

    fun setReadTime(time: Long) {
        // lastReadTime is updated at once, before the coroutine writes the time.
        lastReadTime = time
        ioScope.launch {
            UpdateReadTimeCoroutine(time, this@ConversationViewModel).run()
        }
    }

    fun markAsRead() = setReadTime(MossSdk.serverTime())

    /**
     * The JvmName avoids a clash with the generated setter of the panelOpen property.
     */
    @JvmName("updatePanelOpen")
    fun setPanelOpen(open: Boolean) {
        panelOpen = open
    }

    /** Members of this group with the given pubkeys, for mentions. */
    fun groupMembers(ids: Array<String>): List<GroupMemberDto> =
        ids.mapNotNull { GroupMemberRepo.getMemberDto(pubkey, it) }

    /** Loads the page that ends with [msgId] so the screen can scroll to it. */
    fun locateMessage(msgId: String, highlight: Boolean) = refreshMessage(msgId, true)

    /**
     * Returns null for a group chat that has no group key yet.
     */
    fun sendMessage(
        content: String?,
        type: MessageType,
        extra: MessageExtra? = null,
        quoteId: String? = null,
        tempId: String? = null,
        mentions: List<String>? = null,
    ): Event? = sendMessageInternal(this, content, type, extra, quoteId, tempId, mentions)

    fun sendFileMessage(
        content: String?,
        contentType: MessageType,
        extraData: MessageExtra?,
        replyTo: String?,
        retryId: String?,
    ): Event? = sendMessage(content, contentType, extraData, replyTo, retryId)

    /** A picked photo or video ([mediaType] "image" or "video") is copied to the cache and sent. */
    fun sendMedia(context: FragmentActivity?, mediaType: String, uri: Uri, mediaId: Long) {
        context ?: return
        ioScope.launch {
            val dir = File(context.externalCacheDir, "Media").also { if (!it.exists()) it.mkdirs() }
            // Any mediaType starting with "video" is treated as video, and everything else as an
            // image. The file is named after mediaId.
            val isVideo = mediaType.startsWith("video")
            val file = File(dir, "$mediaId" + if (isVideo) ".mp4" else ".jpg")
            try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { input.copyTo(it) }
                }
            } catch (e: Exception) {
                // A failed copy is logged and nothing is sent. If no stream is returned, the file
                // may not exist, and uploadFile then logs that and returns.
                L.e(e)
                return@launch
            }
            uploadFile(file, if (isVideo) MessageType.VIDEO else MessageType.IMAGE, null)
        }
    }

    companion object utils {
        /**
         * Works on a copy. If any greeting row is present, the copy comes back unsorted; otherwise
         * it is sorted oldest first, with null createdAt first.
         */
        fun sortByGreeting(conversationViewModel: ConversationViewModel, contents: ArrayList<ConversationItemDto>): List<ConversationItemDto> {
            return contents.toMutableList().apply {
                if (any { it.type == MessageType.GREETING.value }) return this
                sortBy { it.createdAt }
            }
        }

        fun loadGroupKeyContacts(conversationViewModel: ConversationViewModel): List<ConversationItemDto> {
            // Uses the same 20-message page and the same bound, server time plus 3600, as
            // loadRecent.
            return ConversationRepository.instance.queryMessagesPage(20, MossSdk.serverTime() + 3600, conversationViewModel.pubkey, true)
        }

        fun launchEmitTop(me: ConversationViewModel) {
            me.viewModelScope.launch(Dispatchers.IO) {
                EmitGroupTopCoroutine(me)
            }
        }

        /**
         * The load runs on the IO dispatcher within viewModelScope, so it stops when the view
         * model is cleared.
         */
        fun emitWithCaseIndex(behavior: Int, targetTime: Long, vm: ConversationViewModel, firstLoad: Boolean) {
            vm.viewModelScope.launch(Dispatchers.IO) {
                LoadConversationsJob(vm, targetTime, behavior, firstLoad)()
            }
        }

        fun loadMessages(behavior: Int, targetTime: Long, vm: ConversationViewModel, firstLoad: Boolean) =
            emitWithCaseIndex(behavior, targetTime, vm, firstLoad)

        /** The group-call banner changed: the top bar is built again. */
        fun updateGroupCalls(vm: ConversationViewModel) = launchEmitTop(vm)

        /**
         * The burn-message check runs on ioScope, so it is not cancelled with viewModelScope.
         */
        fun onStartTime(vm: ConversationViewModel, startTime: Long?) {
            L.d("startTime $startTime")

            vm.ioScope.launch {
                CheckUnreadBurnMessage(startTime, vm).run()
            }
        }

        fun sendMessageInternal(
            vm: ConversationViewModel,
            content: String?,
            msgType: MessageType,
            extra: MessageExtra? = null,
            quoteId: String?,
            tempId: String? = null,
            at: List<*>? = null,
            ): Event? {
            // Group messages are sent with the stored group key's pubkey, and the result is null
            // when no key is stored. Private messages pass the current contactRelationship, which
            // may be null.
            return if (vm.isGroupMode) {
                vm.groupKey?.pubkey?.let { ConversationUtils.sendGroupMessage(vm.pubkey, it, content, msgType, extra, quoteId, tempId, at) }
            } else {
                ConversationUtils.sendPrivateMessage(vm.pubkey, content, msgType, extra, quoteId, tempId, vm.contactRelationship)
            }
        }
    }
}
