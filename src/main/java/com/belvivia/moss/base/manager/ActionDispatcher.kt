/*
 * Bundles many unrelated callbacks into one function object whose behaviour is fixed by the kind
 * passed at construction. invoke casts its single argument to the type that kind expects and then
 * acts on it. The work ranges from logging or toasting a UiError to binding recycler rows, queuing
 * database tasks, finishing activities or starting a manual history sync. Most kinds return Unit,
 * but 9, 10 and 15 return a Boolean and 18 returns its string unchanged, so callers must read the
 * result by kind. Several kinds write shared state: SubscribeHelper's status, ActivityStack,
 * HistorySyncManager's scope and flags, and the MetaDataExternalInfo passed in.
 */
package com.belvivia.moss.base.manager

import android.view.View
import androidx.compose.runtime.RepoTask
import coil.request.ImageRequest
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.base.model.UnreadApplyData
import com.belvivia.moss.base.model.eventbus.HomeHistorySyncStatus
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.util.ProxyUrlUtils
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.loadGroupAvatar
import com.belvivia.moss.base.util.loadLottieAnimationWithFallback
import com.belvivia.moss.base.util.setEndDrawable
import com.belvivia.moss.base.util.show
import com.belvivia.moss.call.databinding.RecyclerItemAudioDeviceBinding
import com.belvivia.moss.call.model.AudioDevice
import com.belvivia.moss.contact.databinding.RecyclerItemAvatarBinding
import com.belvivia.moss.contact.databinding.RecyclerItemProfileMomentsBinding
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.belvivia.moss.sdk.model.res.UserMomentsPreviewMedia
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.TimeUtils
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.RouterResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.ActivityStack
import app.repo.ConversationQueryTask
import app.repo.ConversationRepository
import app.repo.DatabaseExecutor
import app.repo.UserMetadataRepo

/** 按 kind 分发的共享回调 */
class ActionDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Every branch casts p0 with as, so a value of the wrong type for this kind throws
     * ClassCastException. Only kinds 13, 23, 24 and 26 and the else branch cast to a nullable type
     * and accept null.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            // Hands the conversation to saveMessage, and the kind still returns Unit.
            0 -> { p0 as Conversation
                saveMessage(p0)
                return Unit
            }
            1 -> { p0 as UiError
                return Unit
            }
            2 -> { p0 as UiError
                return Unit
            }
            3 -> { p0 as UiError
                // Logs the error's code and message; the error is neither rethrown nor shown to
                // the user.
                L.e("旧有群组升级失败 ${p0.code} ${p0.message}")
                return Unit
            }
            4 -> { p0 as UiError
                L.e(p0)
                return Unit
            }
            5 -> { p0 as UiError
                // Kinds 5 through 8 each mark the subscription as FAILED on SubscribeHelper,
                // whatever the error contains.
                SubscribeHelper.updateState(SubscribeStatus.FAILED)
                return Unit
            }
            6 -> { p0 as UiError
                SubscribeHelper.updateState(SubscribeStatus.FAILED)
                return Unit
            }
            7 -> { p0 as UiError
                SubscribeHelper.updateState(SubscribeStatus.FAILED)
                return Unit
            }
            8 -> { p0 as UiError
                SubscribeHelper.updateState(SubscribeStatus.FAILED)
                return Unit
            }
            9 -> { p0 as Event
                // Kinds 9 and 10 return true when the event's signature has not been verified, and
                // false otherwise.
                return !p0.hasVerifiedSignature()
            }
            10 -> { p0 as Event
                return !p0.hasVerifiedSignature()
            }
            11 -> { p0 as UiError
                return Unit
            }
            12 -> { p0 as UiError
                return Unit
            }
            13 -> { p0 as UiError?
                return Unit
            }
            // Queues one RepoTask per event, keyed by the event id, to mark it SUCCESS on the
            // database executor. An element that is not an Event throws partway through, after the
            // tasks for earlier elements are already queued.
            14 -> { (p0 as List<*>).forEach { e ->
                DatabaseExecutor.executor.execute(
                    RepoTask(
                        ConversationRepository.instance,
                        (e as Event).id,
                        MessageSendState.SUCCESS,
                        null,
                        4,
                    )
                )
            }
                // Queued once after the loop, so an empty list still runs this query task and
                // nothing else.
                DatabaseExecutor.executor.execute(ConversationQueryTask(ConversationRepository.instance, 2))
                return Unit
            }
            15 -> { p0 as UnreadApplyData
                // True only when the item's time is strictly before the threshold from
                // TimeUtils.get3DayAgo. For example, a time one unit below that threshold gives
                // true, and a time equal to it gives false.
                return p0.time < TimeUtils.get3DayAgo()
            }
            16 -> { p0 as ImageRequest.Builder
                return Unit
            }
            17 -> { p0 as ImageRequest.Builder
                return Unit
            }
            18 -> { p0 as String
                return p0
            }
            19 -> { p0 as BindingAdapter.BindingViewHolder
                val data = p0.getModel<SelectWrapper<*>>()
                p0.getBinding<RecyclerItemAudioDeviceBinding>().apply {
                    this.audioDevice.apply {
                        // The selected icon is set only for a selected wrapper; 0 is passed for
                        // unselected rows.
                        setEndDrawable(if (data.isSelected) R.drawable.ic_selected else 0)
                        // Assumes the wrapped data is an AudioDevice; any other payload throws
                        // here.
                        text = (data.data as AudioDevice).name
                    }
                }
                return Unit
            }
            20 -> { p0 as BindingAdapter.BindingViewHolder
                val data = p0.getModel<UserMomentsPreviewMedia>()
                p0.getBinding<RecyclerItemProfileMomentsBinding>().apply {
                    val mv = layMomentVideo
                    val iv = ivMomentImage
                    // For type 1, a non-empty local path from FileCache is preferred over the
                    // proxied thumbnail URL, and the video overlay is hidden.
                    if (data.type == 1) {
                        val media = data.content
                        val mediaCached = FileCache.getLocalPath(media.url)
                        val url = ProxyUrlUtils.appendThumbType(media.url)
                        iv.loadLottieAnimationWithFallback(
                            if (mediaCached.isNullOrEmpty()) url else mediaCached,
                            null,
                            null,
                            null
                        )
                        mv.hide()
                    } else if (data.type == 2){
                        val media = data.content
                        iv.loadLottieAnimationWithFallback(ProxyUrlUtils.appendThumbType(media.cover), null, null, null)
                        mv.show()
                    }
                }
                return Unit
            }
            21 -> { p0 as BindingAdapter.BindingViewHolder
                val data = p0.getModel<Any?>()
                // Only join-request rows get an avatar. When no metadata is found for the
                // applicant, loadAvatar receives null for both pubkey and picture.
                if (data is JoinRequestData) {
                    val userMetadataRepo = UserMetadataRepo.DEFAULT
                    val metadata = userMetadataRepo.findByPubkey(data.applicantPubkey)
                    p0.getBinding<RecyclerItemAvatarBinding>().ivAvatar.apply {
                        loadAvatar(metadata?.pubkey, metadata?.picture)
                    }
                }
                return Unit
            }
            22 -> { p0 as UiError
                Toaster.show(p0.message)
                return Unit
            }
            23 -> { p0 as RouterResult?
                val activities = ActivityStack.activities
                for (activity in activities) {
                    activity.finish()
                }
                activities.clear()
                return Unit
            }
            24 -> { p0 as RouterResult?
                val activities = ActivityStack.activities
                for (activity in activities) {
                    activity.finish()
                }
                activities.clear()
                return Unit
            }
            25 -> { p0 as BindingAdapter.BindingViewHolder
                when (val item = p0.getModel<Any?>()) {
                    is SelectContactItem -> {
                        val dto: ContactItemDto = item
                        p0.getBinding<RecyclerItemAvatarBinding>().ivAvatar.apply {
                            loadAvatar(dto.pubkey, dto.picture)
                        }
                    }

                    is SelectConversationRoomItem -> {
                        // Private rooms load a user avatar from the pubkey and userAvatar, and
                        // every other chat type is drawn as a group avatar from userAvatar alone.
                        // Models of any other type are left untouched.
                        val heIsPrivate = item.chatType == ConversationRoomType.PRIVATE.value
                        p0.getBinding<RecyclerItemAvatarBinding>().ivAvatar.apply {
                            if (heIsPrivate) {
                                loadAvatar(
                                    item.pubkey,
                                    item.userAvatar
                                )
                            } else {
                                loadGroupAvatar(item.userAvatar)
                            }
                        }
                    }
                }
                return Unit
            }
            26 -> { p0 as String?
                return Unit
            }
            27 -> { p0 as MetaDataExternalInfo
                // Hides the contact and clears chatting, alias, remark and tags together. Kind 28
                // restores only the hide and chatting flags, so alias, remark and tags stay empty.
                p0.chatting = false
                p0.isHide = true
                p0.alias = ""
                p0.remark = ""
                p0.tags = emptyList()
                return Unit
            }
            28 -> { p0 as MetaDataExternalInfo
                p0.isHide = false
                p0.chatting = true
                return Unit
            }
            else -> { p0 as View?
                UserManager.getCurrentUser()?.let { user ->
                    HistorySyncManager.manualSync = true
                    // A scope whose job is no longer active cannot run new coroutines, so a fresh
                    // IO scope replaces it before the subscription uses it.
                    if (!HistorySyncManager.scope.isActive) {
                        HistorySyncManager.scope = CoroutineScope(Dispatchers.IO)
                    }
                    // The view argument is never read. Without a current user nothing happens;
                    // otherwise the flags are set and PENDING is posted as a sticky event before
                    // subscribing, so a later subscriber still sees the pending state.
                    HistorySyncManager.fetching = true
                    CoroutineEventBus.postSticky(HomeHistorySyncStatus(SubscribeStatus.PENDING))
                    GroupManager.subscribeGroups(
                        HistorySyncManager.scope,
                        user,
                        ContactGroupSyncCallback(user, 6),
                        ContactGroupSyncCallback(user, 7)
                    )
                }
                return Unit
            }
        }
    }
}
