/*
 * Drives the home conversation list. Repository observers and a ChangeNotifier listener all lead
 * into refreshAfter, which cancels the pending load job before launching a new one, so a burst of
 * events leaves one active load. bindObservers attaches those listeners, starts the first load,
 * and fetches the push token and bot profile. Other methods queue conversation or room writes on
 * DatabaseExecutor.
 */
package com.belvivia.moss.home.vm

import androidx.lifecycle.viewModelScope
import app.bot.BotRepository
import app.textsize.ChangeNotifier
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.firebase.FirebaseStringHandler
import com.belvivia.moss.base.firebase.ResultCallback
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.syncRoomExtraInfo
import com.belvivia.moss.base.observer.registerRepoListener
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.home.HomeFragment
import com.belvivia.moss.home.model.HomeRoom
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.L
import com.google.firebase.messaging.FirebaseMessaging
import com.xiaojinzi.component.impl.service.service
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo2
import app.repo.ConversationTask2
import app.repo.ContactRelationshipRepository
import app.repo.DatabaseExecutor
import app.repo.GroupApplyInfoRepo
import app.repo.GroupMetadataRepo
import app.repo.RoomStateTask
import app.repo.UserMetadataRepo
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeVM : StateViewModel<List<Any>>() {

	/**
	 * Holds the latest refresh job, so that the next refreshAfter call can cancel it.
	 */
	private var loadJob: Job? = null
	private val mutableUiState: MutableStateFlow<UiState<*>> = MutableStateFlow(UiState.Default)
	/**
	 * Read-only view of the UI state, starting at UiState.Default.
	 */
	val uiState = mutableUiState as StateFlow<UiState<*>>
	/**
	 * UserMetadataObserver scans this deque to decide whether a metadata update affects a listed
	 * room. Being concurrent, it can be iterated while other threads modify it.
	 */
	val homeRooms = ConcurrentLinkedDeque<HomeRoom>()
	var conversations = mutableListOf<Any>()
	var pendingId: String? = null
	private val onChangeListener = object : ChangeNotifier.Listener {
		override fun onChanged(value: List<*>) {
			// Nulls are dropped: for example, [a, null, b] becomes a mutable [a, b], and a refresh
			// with delay 200 follows.
			conversations = value.filterNotNull().toMutableList()
			refreshAfter(200)
		}
	}

	override fun onCleared() {
		// Removes only the ChangeNotifier listener added in bindObservers; the repository
		// observers are not touched here.
		service<ChangeNotifier>()?.removeOnChangeListener(onChangeListener)
	}

	fun deleteConversation(conversationId: String) {
		viewModelScope.launch {
			// The coroutine only queues the task. Once it is queued, the work runs on
			// DatabaseExecutor.executor rather than in viewModelScope.
			DatabaseExecutor.executor.execute(ConversationTask2(ConversationRepository.instance, conversationId, 6))
		}
	}

	/**
	 * Each call passes six fresh observer instances to registerRepoListener and requests another
	 * zero-delay load.
	 */
	fun bindObservers(fragment: HomeFragment) {
		service<ChangeNotifier>()?.addOnChangeListener(onChangeListener)

		fragment.registerRepoListener(ConversationRepository.instance, ConversationObserver(this))
		fragment.registerRepoListener(ConversationRoomRepo2, ConversationRoomObserver(this))
		fragment.registerRepoListener(
			ContactRelationshipRepository.instance,
			ContactRelationshipObserver(this)
		)
		fragment.registerRepoListener(UserMetadataRepo.DEFAULT, UserMetadataObserver(this))
		fragment.registerRepoListener(GroupMetadataRepo.instance, GroupMetadataObserver(this))
		fragment.registerRepoListener(GroupApplyInfoRepo.DEFAULT, GroupApplyInfoObserver(this))

		// The first load has no delay, so the list fills without waiting for a change event.
		refreshAfter(0L)

		FirebaseMessaging.getInstance().token
			.addOnCompleteListener(ResultCallback(FirebaseStringHandler(0)))
		viewModelScope.launch {
			// The profile call runs on Dispatchers.IO. A null response or null data emits nothing,
			// and API errors are handed to catchApiError's logging handler.
			flow { BotRepository.getProfileService().getBotProfile()?.data?.let { emit(it) } }
				.flowOn(Dispatchers.IO).catchApiError { L.e(it) }.collect {
				L.i("getBotProfile:" + it.nostrPubkey)
				// Copies the bot's nostr pubkey into the current user and marks that user logged
				// in again. With no current user, nothing happens.
				UserManager.getCurrentUser()?.apply { botKey = it.nostrPubkey }?.let { user ->
					UserManager.markLoggedIn(
						user
					)
				}
			}
		}
	}

	fun loadConversation(conversationId: String) {
		viewModelScope.launch {
			loadConversationCoroutine(conversationId)
		}
	}

	/**
	 * Refresh the home room list in background, with debounce
	 */
	fun refreshAfter(delay: Long) {
		// Cancelling before relaunching leaves only the newest job active. For example, three
		// quick calls cancel the first two jobs and keep the third.
		loadJob?.cancel()
		loadJob = viewModelScope.launch {
			updateConversationRoomDelayed(delay, this@HomeVM)
		}
	}

	/**
	 * Refresh home conversation list with a short debounce.
	 */
	fun scheduleRefresh() {
		refreshAfter(200L)
	}

	/**
	 * Nothing happens if the room is not found. A null isTop only hides the room and syncs it. Any
	 * non-null value, true or false, also stops chatting, stamps deletedMsgAt with server time and
	 * queues conversation work.
	 */
	fun hideConversation(roomId: String, isTop: Boolean? = null) {
		ConversationRoomRepo2.findRoomSafely(roomId)?.apply {
			isHide = true
			isTop?.let {
				chatting = false
				deletedMsgAt = MossSdk.serverTime
				// Only TEAM rooms also save chatting and deletedMsgAt through RoomStateTask; a
				// null deletedMsgAt is passed as 0.
				if (this@apply.type == ConversationRoomType.TEAM.value) {
					DatabaseExecutor.executor.execute(
						RoomStateTask(
							chatting,
							deletedMsgAt ?: 0,
							id,
							ConversationRoomRepo2
						)
					)
				}
				DatabaseExecutor.executor.execute(ConversationTask2(ConversationRepository.instance, id, 2))
			}

			// Called for every found room, after the field changes above have been applied to it.
			syncRoomExtraInfo(this, roomId)
		}

	}
}
