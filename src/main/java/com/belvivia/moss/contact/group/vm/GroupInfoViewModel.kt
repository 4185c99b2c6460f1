package com.belvivia.moss.contact.group.vm

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.group.GroupInfoCallback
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

/**
 * Screen state for the group info screen. These shared flows have no replay, so anything emitted
 * while nothing collects is dropped.
 */
class GroupInfoViewModel : GroupBaseViewModel<Boolean>() {
    private val mutableState = MutableSharedFlow<UiState<Boolean>>()
    val state = mutableState
    val mutableError = MutableSharedFlow<UiState<UiError>>()
    val error = mutableError
    private val mutableUploadState = MutableSharedFlow<UiState<Void>>()
    val uploadState = mutableUploadState

    var groupId: String? = null

    fun start(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            OpenConversationAction(activity, this@GroupInfoViewModel)
        }
    }
    /**
     * All four values are required. If any is null, only a toast is shown, saying the QR code or
     * card version is outdated.
     */
    fun joinGroup(inviteTime: Long, groupId: String?, botPubkey: String?, selfName: String?, selfAvatar: String?) {
        if (groupId != null && botPubkey != null && selfName != null && selfAvatar != null) {
            viewModelScope.launch {
                GroupInfoJoinGroupCoroutine(this@GroupInfoViewModel, groupId, selfName, inviteTime, selfAvatar, botPubkey)
            }
        } else {
            Toaster.show(R.string.group_qrcode_or_card_version_outdated_toast)
        }
    }
    val applied = "applied"
    val pending = "pending"
    val joined = "joined"
    /**
     * Both refs go to both listeners, so the two listeners share one view of the joined
     * conversation and the apply conversation. Each listener is registered against the activity.
     */
    fun loadGroupInfo(activity: GroupInfoActivity, groupId: String, callback: GroupInfoCallback) {
        // 已进入群聊
        val conversationRef = Ref.ObjectRef<Conversation?>()
        // 新建的申请进群会话
        val applyConversationRef = Ref.ObjectRef<Conversation?>()
        // This is set before the listeners are registered because GroupMetaDataListener compares
        // groupId with relay URLs, and a null id would match a null URL.
        this.groupId = groupId
        RepoListenerRegistry.registerRepoListener(
            activity,
            ConversationRepository,
            GroupInfoConversationListener(
                groupId,
                this,
                applyConversationRef,
                conversationRef,
                activity
            )
        )

        val metaDataListener = GroupInfoViewModel.GroupMetaDataListener(
            this, conversationRef, applyConversationRef, activity
        )
        RepoListenerRegistry.registerRepoListener(
            activity, GroupMetadataRepo, metaDataListener
        )

        NostrListenerHub.addErrorListener(activity, GroupLinkObserver(callback))

        var user = UserManager.getCurrentUser()
        // This runs only for a logged-in user whose botKey is an empty string. A null botKey does
        // not trigger the load.
        if (user != null && user.botKey?.isEmpty() == true) {
            viewModelScope.launch {
                LoadGroupInfoCoroutine(2)
            }
        }
    }
    fun uploadFile(file: File) {
        viewModelScope.launch {
            FileUploadEmitter(file, this@GroupInfoViewModel)
        }
    }

    /**
     * Returns without any emission if the group id is blank, the key or invite time is missing, or
     * no user is logged in.
     */
    fun doJoinGroup(groupId: String?, genKey: MemberGenKey?, inviteTime: GroupVersion?) {
        if (groupId.isNullOrBlank() || genKey == null || inviteTime == null) return
        val currentUser = UserManager.getCurrentUser() ?: return
        val loginKeys = Keys(currentUser.pubkey, currentUser.secretKey)
        viewModelScope.launch(Dispatchers.IO) {
            // A failed decrypt is reported as NetworkError on uploadState and stops here, before
            // Loading is emitted.
            val sharedSecret = Nip44v2.decrypt(genKey.encryptedKey, MossSdk.clientKey, genKey.encryptPubkey) ?: run { mutableUploadState.emit(UiState.Error(ApiError.NetworkError())); return@launch }
            val groupPubkey = KeyUtils.derivePubkey(sharedSecret)


            val event = Event.createGroupMessage(
                groupId,
                groupPubkey,
                MessageType.GROUP_NOTIFICATION,
                toJson(
                    GroupNotification(
                        GroupNotificationType.JOIN.value, GroupNotificationInfo(
                            currentUser.showName, userPubkey = currentUser.pubkey,
                        )
                    )
                ),
                loginKeys
            )
            val eventArray = arrayListOf(toJson(Event.createGiftWarp(groupPubkey, event)))
            mutableUploadState.emit(UiState.Loading())
            val generatedKey =
                com.belvivia.moss.sdk.model.req.MemberGenKey(pubkey = loginKeys.pubkey)
            // The shared secret is encrypted again between the user's own private and public keys
            // before upload.
            generatedKey.encryptedKey = Nip44v2.encrypt(
                sharedSecret,
                loginKeys.privkey,
                loginKeys.pubkey
            ).encodePayload()

            var uploadGenKeyReq = UploadJoinKeyReq(inviteTime, groupPubkey, generatedKey, eventArray)
            (flow {
                // Errors go to UploadJoinKeyErrorEmitter. Each result goes to GroupCreateCollector
                // along with the same event list.
                UploadJoinKeyFlow(
                    groupId,
                    null,
                    groupId,
                    uploadGenKeyReq
                )
            }).flowOn(Dispatchers.IO).catchError(UploadJoinKeyErrorEmitter(this@GroupInfoViewModel)).collect(GroupCreateCollector(currentUser, eventArray, this@GroupInfoViewModel, groupId))
        }
    }
	
    /**
     * Starts the conversation when the metadata allows auto join, unless groupId is treated as
     * applying.
     */
    class GroupMetaDataListener(
        private val viewModel: GroupInfoViewModel,
        private val conversationRef: Ref.ObjectRef<Conversation?>,
        private val applyConversationRef: Ref.ObjectRef<Conversation?>,
        private val activity: GroupInfoActivity
    ) : LiveDataObserverHelper.Observer<GroupMetadata?> {
        override fun onChange(repo: Any?, data: GroupMetadata?) {
            // The first matching branch wins. The joined conversation counts as applying when the
            // status is "applied"; the apply conversation counts when it is not.
            val applyConversation = when (viewModel.groupId) {
                conversationRef.element?.defaultRelayUrl -> {
                    data?.status == "applied"
                }

                applyConversationRef.element?.defaultRelayUrl -> {
                    data?.status != "applied"
                }

                else -> {
                    false
                }
            }
            // A null or non-positive autoJoinLimit never starts the conversation.
            if (!applyConversation && data?.autoJoinLimit != null && data.autoJoinLimit > 0) {
                viewModel.start(activity)
            }
        }
    }

    /**
     * Only errors are handled. Connection, lost-connection and auth-failure events are ignored.
     */
    class GroupLinkObserver(private val callback: GroupInfoCallback) :
        NostrListenerHub.NostrErrorListener {
        override fun onConnect(relayUrl: String?) {}

        override fun onLostConnection(relayUrl: String?) {}

        override fun onAuthFailed(relayUrl: String?) {}

        override fun onError(relayUrl: String?, error: UiError?) {
            if (error is ApiError.BotNotReggedError) {//机器人未注册，退群
                callback.finishGroup()
            }
        }
    }

}
