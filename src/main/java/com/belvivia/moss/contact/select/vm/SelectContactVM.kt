/*
 * Holds the state of the contact-selection screen. The count of picked rows lives in uiState. The
 * outcomes of an admin change go out on uiStateFlow: Success(true) from onAdminsAdded and Error
 * from handleError. addMembersToGroup passes the conversation and contacts to GroupManager with
 * the ADD type, a success callback and an error handler bound to this view model. load fetches the
 * bot profile when needed, ties a conversation listener to the given activity, and prepares media
 * previews on IO.
 */
package com.belvivia.moss.contact.select.vm

import androidx.lifecycle.viewModelScope
import app.bot.BotRepository
import app.repo.ConversationRepository
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.media_preview.util.MediaPreviewUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.GroupAdminsModifyType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.belvivia.moss.sdk.model.UiError
import kotlinx.coroutines.launch
import app.bot.getBotProfile
import conversation.ConversationListener

class SelectContactVM : StateViewModel<Boolean>() {
    /**
     * Compared in onRefresh against the refreshed conversation; it stays null until a caller sets
     * it.
     */
    var chatId: String? = null

    /** What the confirm button shows: how many rows are picked. */
    data class SelectionState(val selectedCount: Int)

    /**
     * Starts at zero picked rows.
     */
    val uiState = MutableStateFlow(SelectionState(0))

    /** A failed admin change is published on [uiStateFlow]. */
    suspend fun handleError(error: UiError) {
        uiStateFlow.emit(UiState.Error(error))
    }

    /**
     * A null conversationId becomes an empty string. Null ids are dropped and a null array becomes
     * empty, so ["a", null, "b"] is sent as ["a", "b"].
     */
    fun addMembersToGroup(conversationId: String?, contactIds: Array<String?>?) {
        // This coroutine runs alongside the modifyGroupAdmins call below; neither waits for the
        // other.
        viewModelScope.launch { AddGroupAdminsCoroutine(this@SelectContactVM).invoke() }
        GroupManager.modifyGroupAdmins(
            this.viewModelScope,
            conversationId.orEmpty(),
            contactIds?.filterNotNull()?.toTypedArray() ?: emptyArray(),
            GroupAdminsModifyType.ADD,
            { LaunchViewModelAction(this).invoke() },
            ViewModelErrorHandler(this)
        )
    }

    /**
     * With no replay, a value emitted while nothing is collecting is lost.
     */
    val uiStateFlow: MutableSharedFlow<UiState<Boolean?>?> = MutableSharedFlow()

    /** The admin change went through: reported as Success(true) on [uiStateFlow]. */
    fun onAdminsAdded() {
        viewModelScope.launch { uiStateFlow.emit(UiState.Success(true)) }
    }

    fun load(contacts: ArrayList<Any?>?, activity: SelectContactActivity?) {
        val user = UserManager.getCurrentUser()
        // Keys are generated only when the bot key is present but empty
        if (user != null && user.botKey != null && user.botKey!!.isEmpty()) {
            // Errors from the profile flow are routed to LoadErrorCoroutine, and emitted values
            // are handed to BotKeyCollector.
            this@SelectContactVM.viewModelScope.launch {
                FlowUtils.catchErrors(
                    BotRepository.getBotProfile()
                ) { LoadErrorCoroutine(it) }.collect(BotKeyCollector)
            }
        }

        // The listener is registered only when an activity is given, and it is registered against
        // that activity.
        if (activity != null) RepoListenerRegistry.registerRepoListener(
            activity,
            ConversationRepository, object : ConversationListener {
                override fun onStart(data: Conversation) {
                }

                override fun onStop(data: Conversation) {
                }

                override fun onExtra(conversation: Conversation?, extra: String) {
                }

                override fun onRefresh(data: Conversation) {
                    if (data.chatId == this@SelectContactVM.chatId) {
                    }
                }
            })

        // Runs off the main thread; contacts is passed through even when null.
        this.viewModelScope.launch(Dispatchers.IO) {
            MediaPreviewUtils.prepare(contacts)
        }
    }
}
