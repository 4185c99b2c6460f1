/*
 * Backs a profile screen. bindObservers registers activity-bound listeners for relationship and
 * metadata repo changes, then starts a load on Dispatchers.IO whose results reach eventChannel.
 * The team profile and the moments preview load separately into their own shared flows. The
 * companion's notify methods drop change events for other pubkeys, and notifyRelationshipChanged
 * keeps at most one relationship collection alive in relationshipJob. All these flows are
 * MutableSharedFlow with no replay, so a collector that subscribes after an emission misses it.
 */
package com.belvivia.moss.contact.vm

import androidx.lifecycle.viewModelScope
import app.repo.BaseRepo
import app.repo.ContactRelationshipRepository
import app.repo.ServerMetadataQueryTask
import app.repo.ServerMetadataRepo
import app.repo.UserMetadataRepo
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.Language
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import analytics.AnalyticsReporter

// =============================================================================
// ProfileVM
// =============================================================================

/**
 * ViewModel for the user profile screen.
 * Loads user metadata and contact relationship, observes metadata/contact change events and
 * pushes [UiState.Success] updates reactively.
 */
class ProfileVM : StateViewModel<UserMetadata>() {

    // ---- State flows ---------------------------------------------------------

    private val metadataFlow = MutableSharedFlow<UiState<UserMetadata>>()
    /**
     * Each State/Flow pair is one object under two names, not a read-only view, so callers can
     * emit through either name.
     */
    val metadataState = metadataFlow

    private val teamProfileFlow = MutableSharedFlow<UiState<ServerMetadata>>()
    val teamProfileState = teamProfileFlow

    val momentsPreviewFlow = MutableSharedFlow<UiState<Any>>()
    val momentsPreviewState = momentsPreviewFlow

    /** The relationship between the current user and the shown profile. */
    val relationshipState = MutableSharedFlow<UiState<ContactRelationship>>()
    val relationshipFlow = relationshipState

    /**
     * Holds the collection started by notifyRelationshipChanged, which is the only place that
     * cancels and replaces it.
     */
    private var relationshipJob: Job? = null

    // ---- Binding -------------------------------------------------------------

    fun bindObservers(activity: ProfileActivity, pubkey: String) {
        // Observe contact relationship changes
        RepoListenerRegistry.registerRepoListener(
            activity,
            ContactRelationshipRepository,
            RelationshipUpdater(this, pubkey),
        )

        // Observe metadata changes
        RepoListenerRegistry.registerRepoListener(
            activity,
            UserMetadataRepo,
            UserMetadataObserver(this, pubkey),
        )

        // Load data
        viewModelScope.launch(Dispatchers.IO) {
            // Results go out through eventChannel via MetadataCollector; collection runs on
            // Dispatchers.IO inside viewModelScope and stops only when the ViewModel is cleared.
            LoadContactDetailCoroutine(this@ProfileVM, pubkey, activity)()
        }
    }
    /**
     * Runs on viewModelScope's default dispatcher. The runSafely result is cast to
     * ServerMetadata?, and a null result is emitted as NotFoundError instead of Success.
     */
    fun loadTeamProfile() {
        viewModelScope.launch {
            val metadata = BaseRepo.runSafely(ServerMetadataQueryTask(
                ServerMetadataRepo,
                ConversationRoomType.TEAM.value.toString(),
                Language.exportLanguage,
                0,
            )) as ServerMetadata?
            if (metadata == null) {
                teamProfileFlow.emit(
                    UiState.Error(DBError.NotFoundError()),
                )
            } else {
                teamProfileFlow.emit(
                    UiState.Success(metadata),
                )
            }
        }
    }


    /**
     * Does nothing when no AnalyticsReporter service exists or it returns no flow. Otherwise it
     * collects the preview flow, wrapped by FlowUtils.catchFlowErrors, and suspends the caller
     * until that flow completes.
     */
    suspend fun loadMomentsPreview(pubkey: String) {
        service<AnalyticsReporter>()?.fetchUserMomentsPreview(pubkey)?.let {
            FlowUtils.catchFlowErrors(it, FetchMomentsErrorCoroutine()
            ).collect(MomentsPreviewCollector(this))
        }

    }

    /**
     * Passed with the relationship flow to FlowUtils.b. Its body is empty, so the handler itself
     * emits nothing to relationshipState.
     */
    class LoadRelationshipExceptionHandler : suspend (DBException) -> Unit {
        override suspend fun invoke(
            exception: DBException,
        ) {
        }
    }

    private class MomentsPreviewCollector(
        private val vm: ProfileVM,
    ) : FlowCollector<Any?> {
        /**
         * Null preview values are dropped, so this collector only ever sends Success states.
         */
        override suspend fun emit(value: Any?) {
            if (value != null) {
                vm.momentsPreviewFlow.emit(UiState.Success(value))
            }
        }
    }

    companion object {

        /** Handles a [UserMetadata] change event. */
        fun notifyMetadataChanged(
            vm: ProfileVM,
            metadata: UserMetadata,
            pubkey: String,
        ) {
            // The emit is launched in viewModelScope because this method does not suspend and may
            // be called from outside a coroutine.
            if (metadata.pubkey == pubkey) {
                vm.viewModelScope.launch {
                    vm.eventChannel.emit(UiState.Success(metadata))
                }
            }
        }

        /** Handles a [ContactRelationship] change event. */
        fun notifyRelationshipChanged(
            vm: ProfileVM,
            relationship: ContactRelationship,
            pubkey: String,
        ) {
            // An event matches whether the shown pubkey is its source key or its target key.
            if (relationship.sourceKey == pubkey || relationship.targetKey == pubkey) {
                vm.relationshipJob?.cancel()
                vm.relationshipJob = vm.viewModelScope.launch {

                    // Each matching event cancels the earlier collection before starting
                    // a new one, so only one collector runs at a time.
                    observeRelationship(vm, pubkey)
                }
            }
        }

        /**
         * Looks up the relationship from the current user's key to the shown pubkey and suspends
         * for the whole collection. With no current user, it returns at once and emits nothing.
         */
        suspend fun observeRelationship(vm: ProfileVM, pubkey: String) {
            val user: User? = UserManager.getCurrentUser()
            if (user != null) {
                val flow = FlowUtils.b(
                    ContactRelationshipRepository.observeRelationshipByKeys(
                        user.pubkey, pubkey),
                    LoadRelationshipExceptionHandler(),
                )
                flow.collect(RelationshipCollector(user, pubkey, vm))
            }
        }
    }
}
