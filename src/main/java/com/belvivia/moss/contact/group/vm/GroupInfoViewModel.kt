/*
 * Drives the group info screen: joining, creating, renaming and editing a group, and loading its
 * metadata. Results reach the screen through shared flows. joinState and errorChannel are one
 * flow, and error and uploadState expose their backing flows directly. groupId is set by
 * loadGroupInfo or by GroupIdCallback, and groupChatId and pubkey stay null until then. Joining
 * decrypts the group secret, builds a wrapped join notification and uploads both through
 * UploadJoinKeyFlow; results go to GroupCreateCollector and errors to UploadJoinKeyErrorEmitter.
 * Create and edit calls delegate to GroupManager or helper coroutines, and a finished create
 * closes the activity.
 */
package com.belvivia.moss.contact.group.vm

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.updateGroupInfoCoroutine
import com.belvivia.moss.base.manager.updateUserExtraInfo
import com.belvivia.moss.contact.group.GroupInfoClickHandler
import com.belvivia.moss.contact.group.GroupInfoClickListener
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import app.repo.GroupMemberRepo
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.UploadJoinKeyReq
import com.belvivia.moss.sdk.model.res.GroupVersion
import com.belvivia.moss.sdk.model.res.MemberGenKey
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.nostr.model.GroupNotificationInfo
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.toJson
import com.hjq.toast.Toaster
import app.contact.join.UploadJoinKeyFlow
import app.repo.ConversationRepository
import app.repo.GroupMetadataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref
import java.io.File
import orzs.faawt.ckj_20260322175801.R

class GroupInfoViewModel : GroupBaseViewModel<Boolean>() {
    /**
     * It has no replay or buffer, so values emitted while nothing collects are dropped.
     */
    private val mutableState = MutableSharedFlow<UiState<Any>>()

    /** Join requests: Loading, then the server's JoinGroupRes or the error. */
    val joinState = mutableState

    /** Join errors are shown like the other join results. */
    val errorChannel
        get() = joinState
    /**
     * Written by emitNetworkError and by GroupIdCallback in mode 0.
     */
    val mutableError = MutableSharedFlow<UiState<UiError>>()
    val error = mutableError
    /**
     * Carries the join-key upload: Loading before the upload, and Error when the shared secret
     * cannot be decrypted.
     */
    private val mutableUploadState = MutableSharedFlow<UiState<Any>>()
    val uploadState = mutableUploadState

    var groupId: String? = null

    /** The group's chat id, which is the group id. */
    val groupChatId: String?
        get() = groupId

    /** The key the group conversation opens with. */
    val pubkey: String?
        get() = groupId

    /** Create and edit requests: Loading, then Success or the error. */
    val operationState = MutableSharedFlow<UiState<Boolean>>()

    /**
     * The applied, pending and joined properties below hold these same strings, and approvedState
     * holds "applied".
     */
    val pendingState = "pending"
    val approvedState = "applied"
    val joinedState = "joined"

    /** Only a joined answer carries everything the group needs to be saved locally. */
    val expectedState = joinedState

    fun start(activity: Activity) {
        // The action is only constructed, on an IO thread, and the object is not kept.
        viewModelScope.launch(Dispatchers.IO) {
            OpenConversationAction(activity, this@GroupInfoViewModel)
        }
    }
    fun submitGroupInfo(createdAt: Long, groupId: String?, version: String?, sharedPubkey: String?, sig: String?) {
        // All four fields are required; if any is null, the user gets the outdated QR code or card
        // toast and no request is sent.
        if (groupId != null && sharedPubkey != null && sig != null && version != null) {
            viewModelScope.launch {
                // The helper takes sharedPubkey before createdAt, which is a different order from
                // this method's parameters.
                GroupInfoJoinGroupCoroutine(this@GroupInfoViewModel, groupId, sharedPubkey, createdAt, sig, version).invoke()
            }
        } else {
            Toaster.show(R.string.group_qrcode_or_card_version_outdated_toast)
        }
    }
    val applied = "applied"
    val pending = "pending"
    val joined = "joined"
    fun loadGroupInfo(activity: GroupInfoActivity, groupId: String, callback: () -> Any?) {
        // 已进入群聊
        val conversationRef = Ref.BooleanRef()
        // 群资料已加载
        val applyConversationRef = Ref.BooleanRef()
        // Stored before any listener is registered, so groupChatId and pubkey already return this
        // id.
        this.groupId = groupId
        // Both listeners are tied to the activity and share the two flags, which are passed to
        // GroupMetadataListener in the opposite order.
        RepoListenerRegistry.registerRepoListener(
            activity,
            ConversationRepository,
            GroupInfoConversationListener(
                groupId,
                this,
                conversationRef,
                applyConversationRef,
                activity
            )
        )

        val metaDataListener = GroupMetadataListener(
            this, applyConversationRef, conversationRef, activity
        )
        RepoListenerRegistry.registerRepoListener(
            activity, GroupMetadataRepo, metaDataListener
        )

        // The caller's callback is wrapped in GroupLinkObserver and registered as an error
        // listener on the Nostr hub.
        NostrListenerHub.addErrorListener(activity, GroupLinkObserver(callback))

        var user = UserManager.getCurrentUser()
        // The load runs only for a logged-in user whose botKey is empty. A null botKey gives null
        // == true, which is false, so it is skipped, as it is when no user is logged in.
        if (user != null && user.botKey?.isEmpty() == true) {
            viewModelScope.launch {
                loadGroupInfoCoroutine()
            }
        }
    }
    fun uploadFile(file: File) {
        // The upload runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            FileUploadEmitter(file, this@GroupInfoViewModel).emit(this)
        }
    }

    fun doJoinGroup(groupId: String?, genKey: MemberGenKey?, inviteTime: GroupVersion?) {
        // On a blank id, a missing key or version, or no logged-in user, the method returns before
        // emitting anything.
        if (groupId.isNullOrBlank() || genKey == null || inviteTime == null) return
        val currentUser = UserManager.getCurrentUser() ?: return
        // The user's own key pair signs the join notification and later encrypts the user's copy
        // of the shared secret.
        val loginKeys = Keys(currentUser.pubkey, currentUser.secretKey)
        viewModelScope.launch(Dispatchers.IO) {
            // Decrypts the group's shared secret with the client key. A null result is reported on
            // uploadState as a network error and ends the join.
            val sharedSecret = Nip44v2.decrypt(genKey.encryptedKey, MossSdk.clientKey, genKey.encryptPubkey) ?: run { mutableUploadState.emit(UiState.Error(ApiError.NetworkError())); return@launch }
            // The group pubkey is derived from the shared secret, so every holder of that secret
            // derives the same key.
            val groupPubkey = KeyUtils.derivePubkey(sharedSecret)


            // The notification carries the user's display name and pubkey and is signed with the
            // login keys.
            val event = Event.createGroupMessage(
                groupId,
                groupPubkey,
                MessageType.GROUP_NOTIFICATION,
                toJson(
                    GroupNotification(
                        GroupNotificationType.JOIN.value, GroupNotificationInfo(
                            currentUser.showName, pubkey = currentUser.pubkey,
                        )
                    )
                ),
                loginKeys
            )
            // The gift-wrapped event is sent as JSON in a one-element list, and the same list is
            // handed to GroupCreateCollector.
            val eventArray = arrayListOf(toJson(Event.createGiftWarp(groupPubkey, event)))
            // Loading is emitted only after decryption succeeds and the event is built.
            mutableUploadState.emit(UiState.Loading())
            val generatedKey =
                com.belvivia.moss.sdk.model.req.MemberGenKey(pubkey = loginKeys.pubkey)
            // Encrypts the shared secret between the user's own private and public key, so these
            // keys can decrypt it again.
            generatedKey.encryptedKey = Nip44v2.encrypt(
                sharedSecret,
                loginKeys.privkey,
                loginKeys.pubkey
            ).encodePayload()

            var uploadGenKeyReq = UploadJoinKeyReq(inviteTime, groupPubkey, generatedKey, eventArray)
            (flow {
                UploadJoinKeyFlow(
                    groupId,
                    groupId,
                    uploadGenKeyReq
                )(this)
            }).flowOn(Dispatchers.IO).catchError { e ->
                UploadJoinKeyErrorEmitter(this@GroupInfoViewModel, UiError(e.code, e.message)).run()
            }.collect(GroupCreateCollector(currentUser, eventArray, this@GroupInfoViewModel, groupId))
        }
    }

    /** Watches the group for this screen; [onClosed] runs when its relay link is closed. */
    fun observe(activity: GroupInfoActivity, groupId: String?, onClosed: () -> Unit) {
        // A null id registers nothing, so onClosed is never connected.
        if (groupId != null) {
            loadGroupInfo(activity, groupId, onClosed)
        }
    }

    /** Opens the photo sheet; the picked photo is uploaded as the group avatar. */
    fun pickAvatar(activity: GroupInfoActivity) {
        // Delegates to the click listener in mode 1 and passes no view.
        GroupInfoClickListener(activity, 1).onClick(null)
    }

    fun findGroupMetaData(groupId: String?): GroupMetadata? =
        groupId?.let { GroupMetadataRepo.getGroupMetadata(it) }

    /** Creating or editing submits the form; any other action sends the join request. */
    fun handleConfirmClick(activity: GroupInfoActivity) {
        // Any action not listed here goes to submitGroupInfo with the join fields held by the
        // activity.
        when (activity.action) {
            "create", "update_name", "update_remark", "update_alias" ->
                GroupInfoClickHandler(activity, 1).invoke(activity.binding.groupInfoConfirm)

            else -> submitGroupInfo(
                activity.createdAt,
                activity.groupId,
                activity.version,
                activity.sharedPubkey,
                activity.sig,
            )
        }
    }

    fun createGroupWithMembers(
        activity: GroupInfoActivity,
        name: String,
        picture: String?,
        pubkeys: Array<String>,
        requireReview: Boolean,
        onError: (Any?) -> Unit,
    ) {
        // Each callback is posted to the UI thread: errors go to onError, success closes the
        // screen through loadInfo, and the last callback only hides the loading indicator.
        GroupManager.createGroupWithMembers(
            viewModelScope,
            name,
            picture,
            pubkeys,
            requireReview,
            { error -> activity.runOnUiThread { onError(error) } },
            { activity.runOnUiThread { loadInfo(activity) } },
            { activity.runOnUiThread { activity.hideLoading() } },
        )
    }

    fun updateGroupName(
        groupId: String?,
        name: String,
        picture: String?,
        onError: (Any?) -> Unit,
        onDone: () -> Any?,
    ) {
        // Returns silently when no user is logged in or groupId is null.
        val user = UserManager.getCurrentUser() ?: return
        if (groupId == null) return
        // Any failure reaches onError as UiError(-1, null), not as the underlying error.
        viewModelScope.launch(Dispatchers.IO) {
            // An unchanged name is not sent again; a new one goes with the rename notification.
            updateGroupInfoCoroutine(groupId, name, user, picture, { onError(UiError(-1, null)) }, { onDone() })
        }
    }

    /** The remark is the user's own name for the group, kept in the group's extra info. */
    fun updateRemark(groupId: String?, remark: String) {
        if (groupId == null) return
        viewModelScope.launch(Dispatchers.IO) {
            // Only the remark field of the stored extra info is changed, and no callback reports
            // completion.
            updateUserExtraInfo(groupId) { it.remark = remark }
        }
    }

    fun updateUserAlias(groupId: String?, alias: String, onError: (Any?) -> Unit, onDone: () -> Any?) {
        val user = UserManager.getCurrentUser() ?: return
        // Unlike updateGroupName, this method passes a null groupId on to GroupManager without
        // checking it.
        GroupManager.updateMemberAlias(viewModelScope, user, groupId, alias, { error -> onError(error) }, { onDone() })
    }

    /** A finished create or edit closes the form. */
    fun loadInfo(activity: GroupInfoActivity) {
        // The loading indicator is hidden before the activity finishes.
        activity.hideLoading()
        activity.finish()
    }

    /**
     * The version is passed to doJoinGroup as its inviteTime.
     */
    fun acceptJoin(groupId: String?, genKey: MemberGenKey?, version: GroupVersion?) = doJoinGroup(groupId, genKey, version)

    fun enterGroup(activity: GroupInfoActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            openConversationCoroutine(activity)
        }
    }
}
