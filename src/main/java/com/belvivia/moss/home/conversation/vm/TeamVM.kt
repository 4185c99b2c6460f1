package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.BaseRepo
import app.repo.ConversationRepository
import app.repo.ServerMetadataQueryTask
import app.repo.ServerMetadataRepo
import app.team.TeamRepository
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.home.conversation.TeamConversationFragment
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.TeamMessage
import com.belvivia.moss.sdk.model.res.TeamMessagesInfo
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.belvivia.moss.sdk.util.Language

/**
 * Team chat. The team session is the TEAM server metadata for the export language; its messages
 * come from the team API, are stored locally by FetchedTeamMessagesCollector and shown from the database.
 *
 * Every list result goes out on [uiState] as Pair(action, displayList): 1 newer messages, 2 older
 * history, 10 newly stored messages, 9 a located window, 4 deleted ids.
 */
class TeamVM : ViewModel() {

    val uiState = MutableSharedFlow<UiState<Pair<Int, List<Any?>>>>()
    val state get() = uiState
    val messages get() = uiState

    /** Team metadata for the toolbar (ServerMetadataCollector). */
    val messageFlow = MutableStateFlow<UiState<ServerMetadata>>(UiState.Default)
    val initData = MutableStateFlow<ServerMetadata?>(null)

    /** Position results of a locate request; unused positions are reported as null. */
    val initialLocateFromUser = MutableSharedFlow<Result<Int?>>()

    var serverMetadata: ServerMetadata? = null
    val roomId: String get() = serverMetadata?.id.orEmpty()
    val conversationId: String get() = roomId
    val conversation: String get() = roomId

    /** Oldest and newest items shown; the cursors for history and newer loads. */
    var firstItem: ConversationItemDto? = null
    var lastItem: ConversationItemDto? = null
    /** Newest createdAt shown before the batch currently emitted. */
    var latestCreatedAt: Long? = null
    val lastTimestamp: Long? get() = if (pageType == 2) null else lastItem?.createdAt

    /** Action of the load in progress (1 newer, 2 history). */
    var pageType = 1
    var items: ArrayList<ConversationItemDto>? = null
    var messageIndex = 0
    var pendingMessages: ArrayList<TeamMessage>? = null
    var messageBuffer: List<Any?>? = null
    var messageCursor: String? = null

    fun bindFragment(fragment: TeamConversationFragment) {
        RepoListenerRegistry.registerRepoListener(fragment, ConversationRepository.instance, ConversationEventListener(this))
        viewModelScope.launch {
            val metadata = BaseRepo.runSafely(
                ServerMetadataQueryTask(
                    ServerMetadataRepo,
                    ConversationRoomType.TEAM.value.toString(),
                    Language.exportLanguage,
                    0,
                )
            ) as ServerMetadata?
            serverMetadata = metadata
            initData.value = metadata
            messageFlow.value = if (metadata != null) UiState.Success(metadata) else UiState.Default
            val msgId = fragment.msgId
            if (msgId.isNullOrEmpty()) {
                loadConversations(true, 1, Long.MAX_VALUE)
            } else {
                requestLocate(msgId)
            }
        }
    }

    /** type 2 loads history before [createdAt]; otherwise messages after it (Long.MAX_VALUE: the latest page). */
    fun loadConversations(refresh: Boolean, type: Int, createdAt: Long) {
        pageType = type
        viewModelScope.launch {
            LoadConversations(this@TeamVM, createdAt, refresh, PAGE_SIZE, type == 2 || createdAt == Long.MAX_VALUE).run()
        }
    }

    fun loadHistoryMessages() = loadConversations(false, 2, firstItem?.createdAt ?: Long.MAX_VALUE)

    fun loadNewMessages() = loadConversations(true, 1, lastItem?.createdAt ?: Long.MAX_VALUE)

    fun loadMore(roomId: String, refresh: Boolean, type: Int, limit: Int, items: List<Any?>) =
        loadConversations(refresh, type, firstItem?.createdAt ?: Long.MAX_VALUE)

    fun requestLocate(msgId: String) {
        pageType = 9
        viewModelScope.launch { LoadLocatedConversationsLambda(this@TeamVM, msgId)() }
    }

    /** Fetches the team messages from the server; new ones are stored and come back through the listener. */
    suspend fun fetchConversations(
        teamId: String, refresh: Boolean, pageSize: Int, limit: Int, cached: List<ConversationItemDto>?
    ) {
        val userId = UserManager.getCurrentUser()?.pubkey ?: return
        val cursor = if (pageType == 2) firstItem?.id.orEmpty() else ""
        FlowUtils.handleError(TeamRepository.teamMessages(limit, teamId, userId, cursor)) {
            RequestTeamMessagesErrorCoroutine(this)(it)
        }.collect(FetchedTeamMessagesCollector<TeamMessagesInfo>(refresh, teamId, cached, this, pageSize))
    }

    /** Shows [list] under the current page action; an empty list only ends the refresh. */
    suspend fun showConversations(list: MutableList<ConversationItemDto>, pageSize: Int, cursor: String?) =
        applyMessages(list, pageType, cursor)

    suspend fun loadMessages(list: ArrayList<ConversationItemDto>, pageSize: Int, cursor: String?) =
        applyMessages(list, pageType, cursor)

    suspend fun loadPage(list: MutableList<ConversationItemDto>, type: Int, cursor: String?) =
        applyMessages(list, type, cursor)

    suspend fun insertMessages(list: ArrayList<ConversationItemDto>, index: Int, count: Int) =
        applyMessages(list, 10, null)

    suspend fun applyMessages(list: MutableList<ConversationItemDto>, type: Int, cursor: String?) {
        val visible = list.filter { it.deletedAt == null }.distinctBy { it.id }.sortedBy { it.createdAt ?: 0L }
        latestCreatedAt = lastItem?.createdAt
        if (type == 9) {
            firstItem = visible.firstOrNull()
            lastItem = visible.lastOrNull()
            items = ArrayList(visible)
        } else {
            visible.firstOrNull()?.let { if (firstItem == null || (it.createdAt ?: 0L) < (firstItem?.createdAt ?: 0L)) firstItem = it }
            visible.lastOrNull()?.let { if (lastItem == null || (it.createdAt ?: 0L) > (lastItem?.createdAt ?: 0L)) lastItem = it }
            val all = ArrayList(items.orEmpty())
            all.addAll(visible)
            items = all
        }
        val display = ConversationUtils.buildDisplayList(visible, if (type == 2) null else latestCreatedAt) ?: emptyList()
        uiState.emit(UiState.Success(Pair(type, display)))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
