/*
 * Runs one chat screen: the message list, the text and voice input bar, quotes and mentions saved
 * as drafts, and the panel of extra actions, all fed by ConversationViewModel. setupViews must run
 * first, because it creates messageAdapter and permissionLauncher and starts the coroutines that
 * collect viewModel.messages and viewModel.roomState. Each message result carries a request id,
 * and handleMessagesResult uses it to choose append, prepend or locate before updating the adapter
 * and the refresh layout. Sent text is kept as parcel bytes under its event id, and quote and
 * mention changes are written to DraftStore. Visible disappearing messages that were sent
 * successfully go to BurnManager through addBurnMessage and addBurnMessages.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import android.os.Parcel
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.PairDispatchTask
import androidx.compose.runtime.CallbackDispatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import badge.BadgeHost
import badge.MainBadgeListener
import app.kv.PreferenceStore
import com.flyjingfish.openimagefulllib.ClickHandler as f0_2
import com.belvivia.moss.base.manager.BurnManager
import com.belvivia.moss.base.manager.SubscribeHelper
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.loadImage
import com.belvivia.moss.base.util.releaseAudio
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.util.show
import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import com.belvivia.moss.home.adapter.ConversationListHolder
import com.belvivia.moss.home.conversation.profile.ConversationProfileActivity
import com.belvivia.moss.home.conversation.vm.ConversationViewModel
import com.belvivia.moss.home.model.FileConversationMessage
import com.belvivia.moss.home.model.GroupCallTop
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.home.model.QuoteConversationMessage
import com.belvivia.moss.home.model.RecallMessageCache
import com.belvivia.moss.home.model.TempConversationMessage
import com.belvivia.moss.home.model.UserNameMentionable
import com.belvivia.moss.home.model.VoiceConversationMessage
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.home.util.DraftStore
import com.belvivia.moss.home.util.MessageMenus
import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.media_preview.filetrasnfer.ActivityResultRegistrar
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.BurnCountdownMessage
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.schema.DBGroupMessageExtension
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.DatabaseProvider
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.sdk.util.toJson
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.service.service
import base.BaseConversationFragment
import app.ui.binding.ChatPanelBinding
import ime.ImeViewCompat
import ime.ImeViewLifecycleObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import orzs.faawt.ckj_20260322175801.R
import app.home.ui.OfficeAccountArticleShareInfoType
import app.home.ui.OfficeAccountShareInfoType
import app.repo.ConversationRepository
import app.repo.GroupKeyRepo
import unnamed.InfoLinkConverter
import androidx.fragment.app.createViewModelLazy
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import app.repo.ConversationRoomRepo

class ConversationFragment :
    BaseConversationFragment<ConversationViewModel, ChatPanelBinding>() {
    var deferredValue: Triple<*, *, *>? = null
    /**
     * Font size used by the adapter and the input, set in setupViews from the user's setting or
     * from font_body_large converted back to scaled units.
     */
    var textSize = 0F
    /**
     * Created in setupViews only when an activity is attached; every use goes through a safe call,
     * so list work done before then does nothing.
     */
    var messageAdapter: ConversationMessageAdapter? = null
    /**
     * Id of the message being quoted. It is sent as quoteId, stored with the draft, and reset to
     * null by clearQuote.
     */
    var quotedMsgId: String? = null
    var initialized = false
    var voiceFragment: VoiceFragment? = null

    /**
     * When set, setupViews hides the input layout and the toolbar, and the flag is passed on to
     * viewModel.init.
     */
    @AttrValueAutowiredAnno
    var isTextSizeExample = false
    /**
     * Registered in setupViews. handleVoiceTouch launches it for RECORD_AUDIO when that permission
     * is missing; while it is null the request is skipped.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Copy of the last ACTION_DOWN, taken with MotionEvent.obtain because the framework may reuse
     * the event it dispatched. VoiceFragment receives this copy as its "motionEvent" argument.
     */
    var touchEvent: MotionEvent? = null

    // Keep the first visible item's offset when scrolling to a position.
    var keepScrollOffset = false

    /**
     * Message to land on. The first refresh result scrolls to it, and scrollToMessage stores an id
     * here when that message is not in the list yet.
     */
    @AttrValueAutowiredAnno
    var msgId: String? = null
    /**
     * Added to 60dp to give VoiceFragment its "height" argument.
     */
    var inputBarHeight = 0
    var groupCallTop: GroupCallTop? = null

    /**
     * Room key. If it is null, setupViews clears viewModel.pubkey and backs out of the screen.
     */
    @AttrValueAutowiredAnno
    var pubkey: String? = null
    var groupCallShown = false
    /**
     * Tracks the textSend visibility that this class sets; it is set true only when text is
     * present and the user setting allows the button.
     */
    var sendButtonVisible = false
    /**
     * True until the first refresh result has been handled. While true, rows already in the
     * adapter are cleared first, and the scroll waits for a coroutine so that msgId can win.
     */
    var pendingInitialLoad = true
    var loadJob: Job? = null
    /**
     * Mentions in the current input. Their pubkeys, with nulls skipped, go out with the message.
     * The list is saved with each draft and emptied after a send.
     */
    val mentionList = ArrayList<UserNameMentionable>()

    /** Burn countdown updates collected while the list is dragged, applied together. */
    val selectedMessages = ArrayList<BurnCountdownMessage>()

    /**
     * Kept as one instance so onDestroyView can remove the same listener that setupViews added to
     * BadgeHost.
     */
    val badgeListener = object : MainBadgeListener {
        override fun onBadgeChanged(map: Map<String, Int>) {
            updateBadge(map)
        }
    }

    @AttrValueAutowiredAnno
    var type = ConversationRoomType.PRIVATE.value

    /**
     * Set by each refresh result: false when its third value is below 20, true otherwise.
     */
    var hasMoreHistory = true
    val pendingItems = ArrayList<Any?>()

    fun isGroup(): Boolean = viewModel.isGroup()

    /** True while the input has focus, so typing continues the draft. */
    var hasDraftText = false

    /** Set once the first page of history has been shown. */
    var historyLoaded = false

    /** When set, deleting rows near the top triggers loading older history. */
    var useViewOffset = false

    /** Unread jump target from the room state: (count, message id, time). */
    var viewModelDelegate: Triple<*, *, *>? = null

    val unreadAnchor: Triple<*, *, *>? get() = viewModelDelegate

    /** Set when the input is replaced by a notice (left or disbanded group). */
    var hasPendingJump = false

    /**
     * The Boolean property isTextSizeExample already compiles to a JVM getter named
     * isTextSizeExample(), so this function needs another JVM name to avoid a signature clash.
     */
    @JvmName("isTextSizeExampleMode")
    fun isTextSizeExample(): Boolean = isTextSizeExample

    fun conversationKey(): String? = pubkey

    /** After coming back to the screen, the visible disappearing messages restart their countdown. */
    fun refreshOnResume() = ConversationFragment.addBurnMessages(this)

    /** Shows the subtitle row only while it has something in it. */
    fun updateEmptyState() = updateSubtitleVisibility(this)

    /**
     * Enables or disables both the send key and the delete key in the emoji panel.
     */
    fun updateSendButton(enabled: Boolean) {
        mBinding.conversationMoreEmojiSend.isEnabled = enabled
        mBinding.conversationMoreEmojiDelete.isEnabled = enabled
    }

    /**
     * Forwards to the CharSequence overload, which enables the keys only for non-blank text.
     */
    fun updateSendButtons(inputs: CharSequence?) = updateSendButton(inputs)

    fun showQuote2(quoteId: String?, data: ConversationItemDto) = showQuote(quoteId, data)

    /** A file picked for this chat: (name, uri, size in bytes). */
    fun onFilePicked(file: Triple<String, android.net.Uri, Long>) {
        // Forwards name, uri and size to the view model together with the current activity, which
        // may be null.
        viewModel.sendFile(activity, file.first, file.second, file.third)
    }

    /** True when disappearing messages are set at or below the wallet limit. */
    fun isDisappearTimeTooShort(): Boolean = isWithinTransferBarLimit()

    /** Closes the keyboard before a wallet screen opens on top of the chat. */
    fun prepareWalletNavigation() {
        // Focus is cleared first so the input does not keep the keyboard open. The insets
        // controller can be null when the view is not attached, which explains the safe call.
        mBinding.conversationInput.clearFocus()
        androidx.core.view.ViewCompat.getWindowInsetsController(mBinding.conversationInput)
            ?.hide(androidx.core.view.WindowInsetsCompat.Type.ime())
    }

    fun onJoinGroupCallResult(result: Bundle) {
        // Passes the bundle to ConversationCallbacks in mode 2 under the alert dialog request key,
        // the same path a dialog result would take.
        ConversationCallbacks(this, 2).onFragmentResult("alert_dialog_request_key", result)
    }

    /**
     * Forwards to the package-level sendBurnCountdown, which takes the fragment as its first
     * argument.
     */
    suspend fun sendBurnCountdown(message: BurnCountdownMessage) =
        com.belvivia.moss.home.conversation.sendBurnCountdown(this, message)

    /**
     * getPubkey() would clash with the JVM getter generated for the pubkey property, so it is
     * given another JVM name.
     */
    @JvmName("pubkeyValue")
    fun getPubkey(): String? = pubkey

    /**
     * A null event returns false without changing any state.
     */
    fun handleVoiceTouch(event: MotionEvent?): Boolean = event != null && ConversationFragment.handleVoiceTouch(this, event)

    fun addBurnMessage(position: Int) = ConversationFragment.addBurnMessage(this, position)

    fun addBurnMessages() = ConversationFragment.addBurnMessages(this)

    fun handleMessagesResult(state: UiState.Success<*>) = ConversationFragment.handleMessagesResult(this, state)

    companion object {
        @JvmStatic
        fun handleVoiceTouch(fragment: ConversationFragment, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                fragment.touchEvent = MotionEvent.obtain(event)
                fragment.messageAdapter?.let {
                    try {
                        // releaseAudio runs before any play states change, so the reset below
                        // starts from a stopped player.
                        releaseAudio()
                        val oldData = ArrayList<VoiceConversationMessage>()

                        // Reset the play state of every voice message that is not in state 2.
                        it.bindingAdapter.u?.forEachIndexed { _, any ->
                            if (any is VoiceConversationMessage && any.playState != 2) {
                                any.playState = 2
                                oldData += any
                            }
                        }

                        // Each changed row is refreshed on its own, not the whole list. If no row
                        // changed, nothing is redrawn.
                        if (oldData.isNotEmpty()) {
                            oldData.forEach { msg ->
                                it.notifyVoiceMessage(msg)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while resetting play states is passed to L.e, and recording
                        // still goes ahead.
                        L.e(e)
                    }
                }

                val activity = fragment.activity
                if (activity != null) {
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            "android.permission.RECORD_AUDIO"
                        ) == 0
                    ) {
                        val downEvent = fragment.touchEvent
                        if (downEvent != null) {
                            // When the feature is blocked, only the toast appears and no
                            // VoiceFragment is added, yet the button is still marked pressed and
                            // the event is consumed.
                            if (MossSdk.isFeatureBlocked()) {
                                com.hjq.toast.Toaster.show(R.string.video_call_toast_feature_block)
                            } else {
                                fragment.mBinding.conversationVoiceInput.text =
                                    fragment.getString(R.string.audio_message_panel_release_send)

                                val transaction = fragment.childFragmentManager.beginTransaction()
                                val voicePubKey = fragment.pubkey
                                // For example, if dpToPx(60) gives 180 and inputBarHeight is 150,
                                // VoiceFragment gets 330.
                                val voiceHeight = dpToPx(60) + fragment.inputBarHeight
                                val voiceFragment = VoiceFragment()

                                val args = Bundle().apply {
                                    putString("pubkey", voicePubKey)
                                    putInt("height", voiceHeight)
                                    putParcelable("motionEvent", downEvent)
                                }

                                voiceFragment.arguments = args
                                fragment.voiceFragment = voiceFragment
                                transaction.replace(R.id.conversation_voice_layout, voiceFragment, null)
                                // The back stack entry lets a back press remove the recording
                                // overlay.
                                transaction.addToBackStack(null)
                                transaction.commit()

                                // FragmentManager replaces any earlier listener for the
                                // "VoiceFragment" key, so registering again on each press leaves
                                // one listener, tied to this fragment's lifecycle.
                                fragment.childFragmentManager.setFragmentResultListener(
                                    "VoiceFragment",
                                    fragment,
                                    ConversationCallbacks(fragment, 1)
                                )
                            }
                        }
                    } else {
                        fragment.permissionLauncher?.launch("android.permission.RECORD_AUDIO")
                    }
                }
                // The button shows as pressed even when only the permission request was made.
                fragment.mBinding.conversationVoiceInput.isPressed = true
                return true
            }
            // Only ACTION_UP restores the label; ACTION_CANCEL leaves the "release to send" text
            // in place.
            if (event.action == MotionEvent.ACTION_UP) {
                fragment.mBinding.conversationVoiceInput.isPressed = false
                fragment.mBinding.conversationVoiceInput.text =
                    fragment.getString(R.string.audio_message_hold_to_talk)
            }

            // ACTION_DOWN never gets here because of the earlier return, so VoiceFragment learns
            // of the press from its arguments and of later moves from this call.
            fragment.voiceFragment?.updateMotionEvent(event)

            return false
        }

        @JvmStatic
        fun openProfile(fragment: ConversationFragment) {
            val activity = fragment.activity
            if (activity != null) {
                val pubkey = fragment.pubkey
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, ConversationProfileActivity::class.java)
                val intent = builder.intent
                intent.putExtra("pubkey", pubkey)
                activity.startActivity(intent)
            }
        }

        @JvmStatic
        fun addBurnMessage(fragment: ConversationFragment, position: Int) {
            val fireMsgs = ArrayList<BurnCountdownMessage>()
            val data = fragment.messageAdapter?.bindingAdapter?.u?.get(position)
            // The null check and the type check both run before conversation is read, so rows of
            // other types are ignored quietly.
            if (data != null && data is IConversationMessage && data.conversation.state?.toInt() == MessageSendState.SUCCESS.value
                && data.conversation.isDisappearing
            ) {
                // A file whose path is empty or contains "http" gets no countdown here.
                if (data is FileConversationMessage) {
                    if (data.localPath.isNullOrEmpty()) {
                        return
                    }
                    if (data.localPath?.contains("http") == true) {
                        return
                    }
                }
                if (data is QuoteConversationMessage) {
                    return
                }
                // An absent room key or message id becomes an empty string rather than stopping
                // the entry.
                val roomId = fragment.pubkey ?: ""
                val msgId = data.conversation.id ?: ""
                val fireMsg = BurnCountdownMessage(
                    roomId,
                    msgId,
                    MossSdk.currentTime(),
                    data.conversation.burnAt ?: 0L,
                    data.ttl
                )
                fireMsgs.add(fireMsg)
                L.d("burnx addBurnMessage: ${fireMsg.toJson()}")
            }

            if (fireMsgs.isNotEmpty()) {
                BurnManager.addMessages(fireMsgs, false)
            }
        }

        @JvmStatic
        fun addBurnMessages(fragment: ConversationFragment) {
            val firstVisibleItem = (fragment.mBinding.conversationRecycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisibleItem = (fragment.mBinding.conversationRecycler.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val fireMsgs = ArrayList<BurnCountdownMessage>()

            fragment.messageAdapter?.bindingAdapter?.u?.forEachIndexed { index, data ->
                if (index in firstVisibleItem..lastVisibleItem) {
                    if (data is IConversationMessage
                        && data.conversation.state?.toInt() == MessageSendState.SUCCESS.value
                        && data.conversation.isDisappearing
                    ) {
                        if (data is FileConversationMessage) {
                            if (data.localPath.isNullOrEmpty()) {
                                // Returning from the forEachIndexed label skips only this row; the
                                // loop goes on.
                                return@forEachIndexed
                            }
                            if (data.localPath?.contains("http") == true) {
                                return@forEachIndexed
                            }
                        }
                        if (data is QuoteConversationMessage) {
                            return@forEachIndexed
                        }
                        val roomId = fragment.pubkey ?: ""
                        val msgId = data.conversation.id ?: ""
                        val msg = BurnCountdownMessage(
                            roomId,
                            msgId,
                            MossSdk.currentTime(),
                            data.conversation.burnAt ?: 0L,
                            data.ttl
                        )
                        fireMsgs.add(msg)
                        L.d("burnx addBurnMessages: ${msg.toJson()}")
                    }
                }
            }

            // BurnManager is called only when at least one visible row qualified.
            if (fireMsgs.isNotEmpty()) {
                BurnManager.addMessages(fireMsgs, true)
            }
        }

        @JvmStatic
        fun handleMessagesResult(fragment: ConversationFragment, success: UiState.Success<*>) {
            val data = success.data as Triple<*, *, *>
            val newList = data.second as List<Any?>
            val size = newList.size
            val requestId = (data.first as Number).toInt()
            val viewModel = fragment.viewModel
            val refresh = fragment.mBinding.conversationRefresh
            if (requestId == viewModel.loadMoreRequestId) {
                if (size != 0) {
                    // Older rows go through addMessages. An empty page calls refresh.r() instead
                    // of refresh.q(true).
                    fragment.messageAdapter?.addMessages(newList)
                    refresh.q(true)
                } else {
                    refresh.r()
                }

                // Fewer than 20 rows ends this branch after refresh.A(false). With 20 or more the
                // method simply ends.
                if (size < 20) {
                    refresh.A(false)
                    return
                }
            } else if (requestId == viewModel.refreshRequestId) {
                // On the first result, rows already shown are cleared with N(null) before the new
                // page goes in.
                if (fragment.pendingInitialLoad) {
                    if ((fragment.messageAdapter?.getMessageCount() ?: 0) > 0) {
                        fragment.messageAdapter?.bindingAdapter?.N(null)
                    }
                }
                // Measured after that clearing, so on the first load hasData is false even if the
                // adapter had rows before.
                val hasData = (fragment.messageAdapter?.getMessageCount() ?: 0) > 0
                if (size != 0) {
                    // New rows are inserted at index 0, above whatever is already there.
                    fragment.messageAdapter?.bindingAdapter?.C(0, newList, false)
                    refresh.t()
                } else {
                    refresh.t()
                }

                // This uses the third value of the Triple, not the size of the list. Below 20 it
                // sets hasMoreHistory and the refresh layout's l1 and K flags to false.
                if ((data.third as Number).toInt() < 20) {
                    fragment.hasMoreHistory = false
                    refresh.l1 = false
                    refresh.K = false
                } else {
                    fragment.hasMoreHistory = true
                    refresh.l1 = true
                    refresh.K = true
                }

                if (newList.isNotEmpty()) {
                    if (fragment.pendingInitialLoad) {
                        // On the first load the scroll goes through a coroutine and prefers msgId
                        // when it is set. Later refreshes scroll straight away.
                        fragment.lifecycleScope.launch {
                            val targetMsgId = fragment.msgId
                            if (targetMsgId != null) {
                                fragment.scrollToMessage(targetMsgId, false)
                            } else {
                                // The new rows sit at 0 until size minus 1. Example: 15 rows put
                                // in front of 30 shown rows gives position 15, the first row seen
                                // before. 15 rows into an empty list gives 14, the newest row.
                                fragment.scrollToPosition(newList.size + if (hasData) 0 else -1)
                            }
                        }
                    } else {
                        fragment.scrollToPosition(newList.size + if (hasData) 0 else -1)
                    }
                }

                if (fragment.pendingInitialLoad) {
                    // The flag is cleared only after the first refresh result, so the clearing
                    // above and the deferred scroll happen once.
                    fragment.pendingInitialLoad = false
                    return
                }
            } else if (requestId == viewModel.locateRequestId) {
                fragment.messageAdapter?.bindingAdapter?.C(0, newList, false)
                refresh.t()
                if (newList.isNotEmpty()) {
                    // Lands on the last of the located rows, which sits just above any rows
                    // already shown.
                    fragment.scrollToPosition(newList.size - 1)
                }
            }
        }

        @JvmStatic
        fun updateSubtitleVisibility(fragment: ConversationFragment) {
            if (fragment.mBinding.toolbarSubtitle.visibility == View.GONE &&
                fragment.mBinding.toolbarBurnState.visibility == View.GONE
            ) {
                fragment.mBinding.llSubtitle.hide()
                return
            }
            fragment.mBinding.llSubtitle.show()
        }
    }

    /**
     * Validates the input, sends it as TEXT with the quote and mention pubkeys, keeps a parcel of
     * the text under the new event id, then clears the quote, mentions and input. Text over the
     * byte limit brings up a dialog and keeps the input. Blank text only shows a toast.
     */
    fun sendTextMessage(pubkey: String) {
        val chatConfig = RemoteConfigUtils.chatConfig
        val input = mBinding.conversationInput.text.toString()
        // The limit counts UTF-8 bytes, not characters. For example, three CJK characters take 9
        // bytes.
        if (input.encodeToByteArray().size > chatConfig.maxBytesOfMsgText) {
            AlertDialogFragment.AlertDialogFactory.newInstance(
                R.string.msg_too_long_err_title,
                R.string.msg_too_long_err_content,
                null,
                R.string.universal_ok_button
            ).show(childFragmentManager, "AlertDialogFragment")
            return
        }
        if (input.trim().isNotEmpty()) {
            val sendMessage = viewModel.sendMessage(
                input,
                MessageType.TEXT,
                quoteId = quotedMsgId,
                mentions = mentionList.mapNotNull {
                    it.pubkey
                }
            )
            // The quote, mentions and input are cleared even when sendMessage returns null.
            if (sendMessage != null) {
                val eventId = sendMessage.id
                val oEditable = mBinding.conversationInput.text
                val quoteMsgId = quotedMsgId
                val time = MossSdk.currentTime()

                // Wrapping a plain Editable in MentionsEditable lets the cached copy carry mention
                // spans either way.
                val inputWithSpans =
                    if (oEditable is MentionsEditable) oEditable else MentionsEditable(oEditable)
                val recallMessage = RecallMessageCache(
                    eventId,
                    time,
                    inputWithSpans,
                    quoteMsgId,
                    mentionList
                )

                val recallMessageBytes = try {
                    val p = Parcel.obtain()
                    // RecallMessageCache is marshalled here, before mentionList.clear below, so
                    // the bytes still hold this message's mentions.
                    p.writeParcelable(recallMessage, 0)
                    p.marshall().also {
                        p.recycle()
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    null
                }

                // If marshalling failed, null bytes are stored under the event id.
                PreferenceStore.getNormalKv().putBytes(eventId, recallMessageBytes)
            }
            clearQuote(pubkey)
            mentionList.clear()
            mBinding.conversationInput.setText("")
            return
        }
        com.hjq.toast.Toaster.show(R.string.chat_single_content_blank_content)
    }

    /**
     * For a group, the extension row for this rumor id is looked up. When it holds a wrapper
     * private key, a gift-wrap deletion is signed with keys derived from that key, and
     * deleteRequest becomes (event id, gift wrapper id, message id). If there is no row or no key,
     * deleteRequest is left unchanged. For a private chat, a plain deletion is sent and
     * deleteRequest becomes (event id, message id, message id).
     */
    fun deleteMessage(messageId: String) {
        val viewModel = viewModel
        if (viewModel.isGroup()) {
            val groupKey = GroupKeyRepo.queryGroupKey(viewModel.pubkey)
            val giftWrapPubkey = groupKey?.pubkey
            var groupMessageExtension: GroupMessageExtension? = null
            try {
                groupMessageExtension = DatabaseProvider.getDatabase().L(
                    DBGroupMessageExtension.allFields(),
                    "group_msg_ext",
                    DBGroupMessageExtension.rumorId.E(messageId)
                ) as GroupMessageExtension?
            } catch (e: Throwable) {
                // A failed query leaves the extension null, which ends the group path. Debug
                // builds also show the error through UiHelpers.
                L.e(e)
                if (MossSdk.isDebug) {
                    androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
                }
            }
            if (groupMessageExtension != null) {
                val wrapperPrivateKey = groupMessageExtension.wrapperPrivateKey
                if (wrapperPrivateKey != null && wrapperPrivateKey.isNotEmpty()) {
                    val eventId = NostrClient.deleteGiftWrapperEvent(
                        groupMessageExtension.giftWrapperId ?: "",
                        groupMessageExtension.rumorId ?: "",
                        giftWrapPubkey ?: "",
                        Keys(KeyUtils.derivePubkey(wrapperPrivateKey), wrapperPrivateKey)
                    ).id
                    viewModel.deleteRequest =
                        Triple(eventId, groupMessageExtension.giftWrapperId ?: "", messageId)
                }
            }
            return
        }
        val eventId = NostrClient.deleteEvent(viewModel.pubkey, messageId).id
        viewModel.deleteRequest = Triple(eventId, messageId, messageId)
    }

    /** Recalls a sent message: it is deleted on the relay, and the recall notice goes out once the relay confirms. */
    fun recallMessage(messageId: String) {
        // The relay's OK comes on the socket's thread, where MessageEventObserver waits for the pending recall to be set.
        synchronized(viewModel) {
            deleteMessage(messageId)
            val request = viewModel.deleteRequest ?: return
            // pendingRecall reuses the deletion event id from deleteRequest, so it is set while
            // the lock on viewModel is held.
            viewModel.pendingRecall = Triple(request.first, messageId, messageId)
        }
    }

    /**
     * Adds up the unread counts of every room except this one. For {A:3, B:2, this room:5} the
     * back badge shows 5; a total of 0 hides it. The views are changed on the Main dispatcher,
     * whatever thread calls this.
     */
    fun updateBadge(badge: Map<String, Int>) {
        var sum = 0
        for ((key, value) in badge) {
            if (key != pubkey) {
                sum += value
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            if (sum > 0) {
                mBinding.toolbarBackBadge.show()
                mBinding.toolbarBackBadge.text = sum.toString()
            } else {
                mBinding.toolbarBackBadge.hide()
            }
        }
    }

    /**
     * Null, empty or whitespace-only input disables the send and delete keys.
     */
    fun updateSendButton(inputs: CharSequence?) {
        val flag = !inputs.isNullOrBlank()
        mBinding.conversationMoreEmojiSend.isEnabled = flag
        mBinding.conversationMoreEmojiDelete.isEnabled = flag
    }

    fun mentionMembers(ids: Array<String>) {
        if (ids.contains("all")) {
            val mention = UserNameMentionable(
                "@${getString(R.string.group_select_mention_all_member)} ",
                "all"
            )
            val input = mBinding.conversationInput
            val start = if (input.selectionStart > 0) input.selectionStart else 0
            input.insertMentionWithoutToken(mention)
            mentionList.add(mention)
        } else {
            viewModel.groupMembers(ids)
                ?.forEach {
                    val mention = UserNameMentionable("@${it.name} ", it.pubkey)
                    mentionList.add(mention)
                    val input = mBinding.conversationInput
                    val start = if (input.selectionStart > 0) input.selectionStart else 0
                    input.insertMentionWithoutToken(mention)
                }
        }
        mBinding.conversationInput.requestFocus()
        pubkey?.let {
            DraftStore.saveDraft(it, mBinding.conversationInput.text, quotedMsgId, mentionList)
        }
    }

    /**
     * Shows the quote bar for data and records quoteId. The quote text depends on the message
     * type: an account card span for official accounts, "user:title" for articles, and
     * "user:summary" for all other types. When the extra JSON or the nested info does not parse,
     * the quote text keeps its earlier value. Afterwards it saves the draft, switches to text
     * input and scrolls to the last row.
     */
    fun showQuote(quoteId: String?, data: ConversationItemDto) {
        mBinding.conversationInput.requestFocus()
        val quoteLayout = mBinding.conversationQuote
        val quoteBinding = quoteLayout.binding
        L.d("showQuote() data: ${data.toJson()}")
        val messageType = MessageType.Companion.valueOf(data.type)
        quoteLayout.show()
        when (messageType) {
            MessageType.OFFICIAL_ACCOUNT -> {
                // extra is JSON holding a MessageExtra, and its accountInfo is itself JSON for
                // OfficeAccountShareInfo, so it is parsed twice.
                data.extra?.let { ext ->
                    val extra: MessageExtra? = try {
                        MoshiUtil.moshiBuild
                            .adapter<MessageExtra>(MessageExtraTypeToken().type)
                            .fromJson(ext)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }
                    extra?.accountInfo?.let { accountInfo ->
                        val info: OfficeAccountShareInfo? = try {
                            MoshiUtil.moshiBuild
                                .adapter<OfficeAccountShareInfo>(
                                    OfficeAccountShareInfoType().type
                                ).fromJson(accountInfo)
                        } catch (e: Exception) {
                            L.e(e)
                            null
                        }
                        info?.let {
                            val builder = InfoLinkConverter.createAccountSpan(
                                R.drawable.ic_official_account_profile,
                                MossSdk.getContext(),
                                data.userName,
                                it.name
                            )
                            quoteBinding.textQuote.text = builder
                        }
                    }
                }
            }
            MessageType.OFFICIAL_ACCOUNT_ARTICLE -> {
                data.extra?.let { ext ->
                    val extra: MessageExtra? = try {
                        MoshiUtil.moshiBuild
                            .adapter<MessageExtra>(MessageExtraTypeToken().type)
                            .fromJson(ext)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }

                    extra?.articleInfo?.let { articleInfo ->
                        val articleShareInfo: OfficeAccountArticleShareInfo? = try {
                            MoshiUtil.moshiBuild
                                .adapter<OfficeAccountArticleShareInfo>(
                                    OfficeAccountArticleShareInfoType().type
                                ).fromJson(articleInfo)
                        } catch (e: Exception) {
                            L.e(e)
                            null
                        }

                        articleShareInfo?.let { info ->
                            val message = "${data.userName}:${info.title}"
                            quoteBinding.textQuote.text = message
                        }
                    }
                }
            }
            else -> {
                quoteBinding.textQuote.text = "${data.userName}:${
                    ConversationUtils.getContentSummary(
                        false,
                        data
                    )
                }"
                // Only this branch makes textQuote visible explicitly.
                quoteBinding.textQuote.show()
            }
        }

        this.quotedMsgId = quoteId
        pubkey?.let {
            DraftStore.saveDraft(it, mBinding.conversationInput.text, quotedMsgId, mentionList)
        }
        // Leaving voice mode makes the input and quote bar visible again, so the quote can be
        // seen.
        updateInputMode(false)
        scrollToPosition(messageAdapter?.lastIndex)
    }

    override fun createBinding(): ChatPanelBinding = ChatPanelBinding.inflate(layoutInflater)

    /**
     * Without a pubkey it clears viewModel.pubkey and goes back. Otherwise it sets up, in order:
     * insets and IME handling, list listeners, the adapter, result collectors, viewModel.init,
     * draft restore, toolbar and input listeners, mention tokenizing, the action panel items, and
     * the emoji panel. The adapter is created before the collectors start, so the first results
     * have somewhere to go.
     */
    override fun setupViews() {
        val inputLayout = mBinding.conversationInputLayout
        val input = mBinding.conversationInput
        val keyboardCallback = ConversationUiHandler(this, 0)
        lifecycle.addObserver(ImeViewLifecycleObserver)
        val window = requireActivity().window
        ImeViewCompat.applyImeWindowInsetsListener(window, inputLayout, inputLayout, input, keyboardCallback)
        val pubkey = this.pubkey
        if (pubkey != null) {
            // The text size example shows only messages, without an input or toolbar, and it skips
            // the root insets listener.
            if (isTextSizeExample) {
                mBinding.conversationInputLayout.hide()
                mBinding.conversationToolbar.hide()
            } else {
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(mBinding.root, ConversationCallbacks(this, 0))
            }
            this.permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { ConversationPermissionResultCallback(this).onActivityResult(it) }
            val user = UserManager.getCurrentUser()
            // Example: font_body_large of 48px at scaledDensity 3 gives 16, the same unit as the
            // user's stored textSize.
            this.textSize = if (user != null) user.textSize else resources.getDimension(R.dimen.font_body_large) / resources.displayMetrics.scaledDensity
            mBinding.conversationRecycler.setOnTouchListener(ConversationTouchListener(this, 1))
            mBinding.conversationRecycler.addOnChildAttachStateChangeListener(ChildAttachListener(this))
            mBinding.conversationRecycler.addOnScrollListener(ConversationScrollListener(this))
            val unreadScrollListener = UnreadCountScrollListener(this)
            mBinding.conversationRecycler.addOnLayoutChangeListener(ConversationLayoutChangeListener(this))
            val recycler = mBinding.conversationRecycler
            // This runs once before the recycler's first draw, when it has a size to scroll
            // within.
            androidx.core.view.OneShotPreDrawListener.add(recycler, DelayedScrollRunnable(recycler, this, unreadScrollListener))
            activity?.let {
                messageAdapter = ConversationMessageAdapter(
                    it as AppCompatActivity,
                    this,
                    textSize,
                    mBinding.conversationRecycler
                )
            }
            lifecycleScope.launch {
                viewModel.messages.collect { state ->
                    if (state is UiState.Success<*>) {
                        handleMessagesResult(this@ConversationFragment, state)
                    }
                }
            }
            lifecycleScope.launch {
                viewModel.roomState.collect {
                    updateSubtitleVisibility(this@ConversationFragment)
                }
            }
            lifecycleScope.launch {
                loadConversation()
            }
            lifecycleScope.launch {
                recallEvents(this)
            }

            // init runs after the collectors are started, so its first emissions reach
            // handleMessagesResult and the subtitle update.
            viewModel.init(this, pubkey, isTextSizeExample, msgId)
            mBinding.conversationRefresh.A(false)

            mBinding.conversationRefresh.onRefresh { ConversationUiHandler(this@ConversationFragment, 1).invoke(this) }
            mBinding.conversationRefresh.onLoadMore { ConversationUiHandler(this@ConversationFragment, 2).invoke(this) }
            mBinding.textSend.setOnClickListener(f0_2(7, this, pubkey))
            // Restores the saved draft for this room, if any: the text with the cursor at its end,
            // the send button, a quote, and mentions.
            val draft = DraftStore.load().firstOrNull { it.roomId == pubkey }
            if (draft != null) {
                mBinding.conversationInput.setText(draft.content)
                mBinding.conversationInput.setSelection(draft.content?.length ?: 0)
                val isSendButtonVisible = UserManager.getCurrentUser()?.isSendButtonVisible ?: true
                if (!draft.content.isNullOrBlank() && isSendButtonVisible) {
                    sendButtonVisible = true
                    mBinding.textSend.visibility = View.VISIBLE
                }
                updateSendButton(draft.content)
                val quoteId = draft.quoteId
                if (!quoteId.isNullOrEmpty()) {
                    val quoteMsgData: ConversationItemDto? = try {
                        ConversationRepository.queryConversationItem(quoteId, ConversationRepository.instance)
                    } catch (e: Throwable) {
                        L.e(e)
                        if (MossSdk.isDebug) {
                            androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
                        }
                        null
                    }
                    // A quote from the draft comes back only when its message still exists, is not
                    // a recall, and has no deletedAt.
                    if (quoteMsgData != null && quoteMsgData.type?.toInt() != MessageType.RECALL.value && quoteMsgData.deletedAt == null) {
                        showQuote(quoteId, quoteMsgData)
                    }
                }
                val mentions = draft.mentions
                if (mentions != null) {
                    if (mentions.isNotEmpty()) {
                        mentionList.addAll(mentions)
                    }
                } else {
                    updateSendButton(null)
                }
            } else {
                updateSendButton(null)
            }

            mBinding.toolbarBack.setOnClickListener(ConversationClickListener(this, 1))
            // The badge host may be missing; an empty map then hides the badge. The listener is
            // added only when the host exists.
            val badgeHost = service(BadgeHost::class, "home")
            val badge = badgeHost?.getBadge() ?: HashMap<String, Int>()
            updateBadge(badge)
            badgeHost?.addOnMainBadgeListener(badgeListener)
            mBinding.toolbarMore.setOnClickListener(ConversationClickListener(this, 2))
            mBinding.conversationVoice.setOnCheckedChangeListener(ConversationCheckedChangeListener(this, 0))
            mBinding.conversationVoiceInput.setOnTouchListener(ConversationTouchListener(this, 0))
            mBinding.conversationModuleMore.setOnClick { ConversationUiHandler(this, 3).invoke(it) }
            mBinding.conversationUnreadCount.setOnClick { ConversationUiHandler(this, 4).invoke(it) }

            val isSendButtonVisible = UserManager.getCurrentUser()?.isSendButtonVisible ?: true
            // With the send button shown, the keyboard offers Done. Without it, the keyboard's
            // Send action sends the message.
            if (isSendButtonVisible) {
                mBinding.conversationInput.imeOptions = EditorInfo.IME_ACTION_DONE
                mBinding.conversationInput.setOnEditorActionListener(MessageEditorActionListener(0))
            } else {
                mBinding.conversationInput.imeOptions = EditorInfo.IME_ACTION_SEND
                mBinding.conversationInput.setOnEditorActionListener(
                    SendOnEditorActionListener(this, pubkey)
                )
            }

            val actionModeCallback = ConversationActionModeCallback(this)
            mBinding.conversationInput.customSelectionActionModeCallback = actionModeCallback
            mBinding.conversationInput.customInsertionActionModeCallback = actionModeCallback
            mBinding.conversationInput.setOnFocusChangeListener(ConversationFocusListener(this))

            val tokenizerBuilder = com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig.Builder()
            // Only a space ends a word, so a mention query runs until the next space.
            tokenizerBuilder.setWordBreakChars(" ")
            val tokenizerConfig = tokenizerBuilder.build()
            mBinding.conversationInput.setTokenizer(
                com.linkedin.android.spyglass.tokenization.impl.WordTokenizer(tokenizerConfig)
            )
            mBinding.conversationInput.setTextSize(textSize)
            val mentionListener = MentionListener(this, pubkey)
            mBinding.conversationInput.addMentionWatcher(mentionListener)
            mBinding.conversationInput.addTextChangedListener(
                MentionTextWatcher(this, pubkey, isSendButtonVisible)
            )
            mBinding.conversationQuote.setOnClearListener { PairDispatchTask(13, this, pubkey).invoke() }

            activity?.let {
                val moduleAdapter = ConversationListHolder(
                    it,
                    viewModel.isGroup(),
                    pubkey,
                    mBinding.conversationMoreRecyclerx,
                    ConversationActionHandler(it, this)
                )

                val viewModel = viewModel
                // Private chat with someone else: album, camera, voice, video, contact card, file
                // and transfer, seven items. Chat with oneself: album, camera, contact card and
                // file. A group adds a group call and a red packet, plus transfer when the group
                // key is not the user's own key.
                val items = ArrayList<HeaderItem>()
                items.add(HeaderItem("album", R.string.chat_panel_album, R.drawable.ic_conversation_module_album))
                items.add(HeaderItem("camera", R.string.chat_panel_camera, R.drawable.ic_conversation_module_camera))
                if (viewModel.isGroup()) {
                    items.add(
                        HeaderItem(
                            "group_call",
                            R.string.chat_panel_group_call,
                            R.drawable.ic_conversation_module_group_call
                        )
                    )
                } else if (viewModel.pubkey != UserManager.getCurrentUser()?.pubkey) {
                    items.add(
                        HeaderItem(
                            "voice_call",
                            R.string.chat_panel_voice,
                            R.drawable.ic_conversation_module_voice_call
                        )
                    )
                    items.add(
                        HeaderItem(
                            "video_call",
                            R.string.chat_panel_video,
                            R.drawable.ic_conversation_module_video_call
                        )
                    )
                }
                items.add(
                    HeaderItem(
                        "contact_card",
                        R.string.chat_panel_contact,
                        R.drawable.ic_conversation_module_contact_card
                    )
                )
                items.add(HeaderItem("file", R.string.chat_panel_file, R.drawable.ic_conversation_module_file))
                if (viewModel.pubkey != UserManager.getCurrentUser()?.pubkey) {
                    items.add(
                        HeaderItem(
                            "transfer",
                            R.string.crypto_wallet_cct_transfer_btn,
                            R.drawable.ic_conversation_module_transfer
                        )
                    )
                }
                if (viewModel.isGroup()) {
                    items.add(
                        HeaderItem(
                            "red_packet",
                            R.string.crypto_wallet_grp_red_packet_label,
                            R.drawable.ic_conversation_module_red_packet
                        )
                    )
                }
                moduleAdapter.adapter.N(items)
            }

            // While group subscription is still pending, a toast says history is still loading.
            if (GroupOperateManager.subscribeStatus == SubscribeStatus.PENDING) {
                com.hjq.toast.Toaster.showShort(R.string.chat_main_loading_history_toast)
            }
            mBinding.conversationModuleEmoji.setOnCheckedChangeListener(ConversationCheckedChangeListener(this, 1))
            // The first commit registers here a layout listener it does not hold (EmojiPanelLayoutListener); none stands in for it
            // (MoreLayoutListener sets the voice toggle, not this one).
            mBinding.conversationMoreEmojiPicker.setOnEmojiPickedListener(EmojiInsertConsumer(this))
            mBinding.conversationMoreEmojiDelete.setOnClickListener(ConversationClickListener(this, 0))
            mBinding.conversationMoreEmojiSend.setOnClick { CallbackDispatcher(20, this, pubkey).invoke(it) }
            return
        }
        // Reached only when pubkey is null.
        viewModel.pubkey = ""
        activity?.onBackPressed()
    }

    /**
     * createViewModelLazy gets its store owner from ConversationProvider, and reading value
     * creates or fetches the model right away.
     */
    override fun createViewModel(): ConversationViewModel {
        val ownerProducer = ConversationProvider(this)
        return createViewModelLazy(
            ConversationViewModel::class,
            ViewModelStoreSupplier(ownerProducer)
        ).value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity != null) {
            // The observer is added to the host activity's lifecycle, not the fragment's.
            activity.lifecycle.addObserver(ActivityResultRegistrar(activity))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in setupViews so the host no longer holds this fragment after
        // its view is gone.
        service(BadgeHost::class, "home")?.removeOnMainBadgeListener(badgeListener)
        releaseAudio()
    }

    override fun onPause() {
        super.onPause()
        // Called with an empty list and the flag true. addBurnMessages never calls it with an
        // empty list.
        BurnManager.addMessages(emptyList(), true)
        val selectTextHelper = MessageMenus.selectText
        // Takes down any open text selection popup: its scroll and pre-draw listeners are removed
        // from the host view, it is dismissed, and its listener, text and the shared reference are
        // cleared.
        if (selectTextHelper != null) {
            val textView = selectTextHelper.hostView
            textView.viewTreeObserver.removeOnScrollChangedListener(selectTextHelper.onScrollChangedListener)
            textView.viewTreeObserver.removeOnPreDrawListener(selectTextHelper.onPreDrawListener)
            selectTextHelper.dismiss()
            selectTextHelper.selectListener = null
            selectTextHelper.selectedText = null
        }
        MessageMenus.selectText = null
        // The read time is the moment the screen was left.
        viewModel.setReadTime(MossSdk.currentTime())
    }

    override fun onResume() {
        super.onResume()
        // markAsRead runs on the IO dispatcher. ResumeSetupCoroutine runs on the scope's default
        // Main dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.markAsRead()
        }
        lifecycleScope.launch { ResumeSetupCoroutine(this@ConversationFragment).run() }
    }

    /**
     * True only when both values are positive and barTTL is at most the limit. For example, 300
     * with a limit of 600 gives true, 900 gives false, and 0 (unset or no metadata) gives false.
     */
    fun isWithinTransferBarLimit(): Boolean {
        val metadata = pubkey?.let { ConversationRoomRepo.getRoomMetadata(it) }
        val barTTL = metadata?.barTTL ?: 0L
        val walletTransferBarLimit = RemoteConfigUtils.chatConfig.walletTransferBarLimit
        return barTTL > 0L && walletTransferBarLimit > 0L && barTTL <= walletTransferBarLimit
    }

    /**
     * true switches to hold-to-talk, hiding the text input and quote bar. false brings them back.
     * Either way the more panel and its divider close. The quote bar is changed only when it has
     * text, so an empty quote bar stays hidden.
     */
    fun updateInputMode(isVoiceExtension: Boolean) {
        mBinding.conversationVoiceInput.setVisible(isVoiceExtension)
        mBinding.conversationMoreLayout.hide()
        mBinding.conversationMoreDivider.hide()
        mBinding.conversationInput.setVisible(!isVoiceExtension)
        if (mBinding.conversationQuote.binding.textQuote.text.toString().trim().isNotEmpty()) {
            mBinding.conversationQuote.setVisible(!isVoiceExtension)
        }
        mBinding.conversationVoice.isChecked = isVoiceExtension
        updateSendButtonVisibility(isVoiceExtension)
    }

    /**
     * Does nothing when the user has the send button turned off. In voice mode it hides the
     * button. With non-blank text it shows the button. Blank text leaves the current visibility as
     * it is.
     */
    fun updateSendButtonVisibility(isVoiceExtension: Boolean) {
        val isSendButtonVisible = UserManager.getCurrentUser()?.isSendButtonVisible ?: true
        if (isSendButtonVisible) {
            if (isVoiceExtension) {
                sendButtonVisible = false
                mBinding.textSend.hide()
                return
            }
            val text = mBinding.conversationInput.text
            if (text != null && !text.isBlank()) {
                sendButtonVisible = true
                mBinding.textSend.visibility = View.VISIBLE
            }
        }
    }

    fun clearQuote(pubkey: String) {
        this.quotedMsgId = null
        val quoteLayout = mBinding.conversationQuote
        quoteLayout.hide()
        val quoteBinding = quoteLayout.binding
        quoteBinding.textQuote.text = ""
        // Saved after quotedMsgId is cleared, so the stored draft no longer has the quote.
        DraftStore.saveDraft(pubkey, mBinding.conversationInput.text, quotedMsgId, mentionList)
    }

    /**
     * A null position does nothing. With keepScrollOffset set, the target takes the current top
     * offset of the first visible row. For example, if that row's top is -40, the target also sits
     * at -40. Otherwise the target is pinned to the top. The flag only lasts for one call, and
     * errors such as a failed cast are caught.
     */
    fun scrollToPosition(position: Int?) {
        if (position != null) {
            try {
                val manager = mBinding.conversationRecycler.layoutManager as LinearLayoutManager
                if (keepScrollOffset) {
                    val firstVisibleItem =
                        (mBinding.conversationRecycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val view =
                        (mBinding.conversationRecycler.layoutManager as LinearLayoutManager).findViewByPosition(firstVisibleItem)
                    manager.scrollToPositionWithOffset(position, view?.top ?: 0)
                } else {
                    manager.scrollToPositionWithOffset(position, 0)
                }
                keepScrollOffset = false
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    /**
     * Searches real rows only, skipping TempConversationMessage. When no row matches, the id goes
     * into msgId and viewModel.locateMessage is asked to find it with the highlight flag. Without
     * an adapter list, index stays 0 and the list scrolls to the top.
     */
    fun scrollToMessage(msgId: String?, highlight: Boolean) {
        msgId ?: return
        var index = 0
        messageAdapter?.bindingAdapter?.u?.let { items ->
            index = items.indexOfFirst {
                it is IConversationMessage && it !is TempConversationMessage &&
                    it.conversation.id == msgId
            }
        }
        if (index == -1) {
            this.msgId = msgId
            viewModel.locateMessage(msgId, highlight)
            return
        }
        scrollToPosition(index)
    }
}
