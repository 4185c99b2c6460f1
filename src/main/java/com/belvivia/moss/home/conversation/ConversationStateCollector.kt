/*
 * Applies the conversation view model's UI states to the chat screen: ConversationStateCollector
 * receives each emitted state, unpacks a Triple of kind, payload list and an extra Int, and picks
 * a branch by comparing the kind with the view model's kind constants. Branches either hand the
 * whole state to the fragment, or change the message adapter, title, input bar, top banner or
 * burn-timer views themselves. All reads and writes go through the fragment and its binding, and
 * the collector keeps no state of its own. The payload list is laid out differently per kind, so
 * each branch casts its own indexes.
 */
package com.belvivia.moss.home.conversation

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.group.ui.GroupCallCalleeBinder
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.eventbus.GroupOwnerTransfer
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.makeInvisible
import com.belvivia.moss.base.util.onSingleClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.base.util.setVisible as showIf
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.GroupCallTop
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.home.model.QuoteConversationMessage
import com.belvivia.moss.home.util.MessageMenus
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.BurnCountdownMessage
import com.belvivia.moss.sdk.nostr.data.ItemBindingDispatcher
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.sdk.util.toJson
import databinding.LayoutConversationTopViewBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.home.ui.ChatTopClickListener
import app.home.ui.ConversationTopView
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * Turns each emitted state into view updates on the given fragment. It touches views and the
 * fragment's adapter directly, so it has to be collected on the main thread.
 */
internal class ConversationStateCollector<T>(
    val fragment: ConversationFragment
) : FlowCollector<T> {
    /**
     * Loading and any state other than Success are ignored, and a Success with null data returns
     * at once, so only a filled Triple reaches the branch dispatch.
     */
    override suspend fun emit(value: T) {
        // The cast is unchecked because T is erased, so a wrong payload type only fails later, at
        // the destructuring or at a branch's own casts of list entries.
        val state = value as UiState<Triple<Int, List<Any?>, Int>>
        when (state) {
            is UiState.Loading -> {
            }
            is UiState.Success -> {
                // The third Int means something different in each branch: the group-chat flag for
                // kindReply, the exit state for kindForward and a force-scroll flag for kindVoice.
                val (messageType, messages, isBanned) = state.data ?: return

                // Each kind is matched by equality against a view-model value and the first match
                // wins. A kind that matches none falls through, and the emission does nothing.
                when (messageType) {
                    fragment.viewModel.kindLoadMore -> {
                        // An empty page from a load-more means there is nothing older to add, so
                        // only the refresh layout is touched. A non-empty page sets historyLoaded
                        // and then goes through the same handleMessagesResult path as kindNone and
                        // kindText.
                        if (messages.isEmpty()) {
                            val refreshLayout = fragment.binding.refreshLayout
                            refreshLayout.l(
                                if (!refreshLayout.O0) 400 else 0,
                                refreshLayout.f,
                                (refreshLayout.y0 + refreshLayout.A0) / 2.0f,
                                true
                            )
                        } else {
                            fragment.historyLoaded = true
                            fragment.handleMessagesResult(
                                state
                            )
                        }
                    }
                    fragment.viewModel.kindImage -> {
                        L.d("UPDATE_MESSAGE :${messages.toJson()}")
                        fragment.messageAdapter?.updateMessages(messages)
                        // This runs after the adapter has taken the updated messages.
                        ConversationFragment.addBurnMessages (fragment)
                    }
                    fragment.viewModel.kindNone -> {
                        fragment.handleMessagesResult(
                            state
                        )
                    }
                    fragment.viewModel.kindVideo -> {
                        // In this branch the payload holds message ids, not models, and the cast
                        // is unchecked, so a non-String entry fails inside onMessagesDeleted.
                        fragment.messageAdapter?.onMessagesDeleted(messages as List<String>)
                        // The refresh-layout call is gated three ways: useViewOffset must be set,
                        // the first visible row must be position 0, and the layout must not
                        // already be in the Refreshing state. This keeps a deletion from starting
                        // a second refresh while one is running.
                        if (fragment.useViewOffset) {
                            if ((fragment.binding.messageList.layoutManager as LinearLayoutManager)
                                    .findFirstVisibleItemPosition() == 0 && fragment.binding.refreshLayout.state != refreshconstant.RefreshState.Refreshing
                            ) {
                                fragment.binding.refreshLayout.I()
                            }
                        }

                    }
                    fragment.viewModel.kindVoice -> {

                        // Before any rows shift, an open text-selection helper is torn down. Its
                        // scroll and pre-draw listeners come off the host view's tree observer, it
                        // is dismissed, its listener and text are cleared, and the shared
                        // MessageMenus.selectText slot is emptied. The same teardown runs in the
                        // kindCall and kindSticker branches.
                        MessageMenus.selectText?.let { helper ->
                            val hostView = helper.hostView
                            hostView.viewTreeObserver.removeOnScrollChangedListener(helper.onScrollChangedListener)
                            hostView.viewTreeObserver.removeOnPreDrawListener(helper.onPreDrawListener)
                            helper.dismiss()
                            helper.selectListener = null
                            helper.selectedText = null
                        }
                        MessageMenus.selectText = null
                        val messageAdapter = fragment.messageAdapter

                        if (messageAdapter != null) {
                            val adapter = messageAdapter.adapter
                            val existingModels = adapter.models
                            // With no models yet the whole payload is passed on as a list.
                            // Otherwise only new IConversationMessage entries are merged in one at
                            // a time, and any other entries in the payload are dropped.
                            if (existingModels == null) {
                                BindingAdapter.D(adapter, messages.toList(), 4)
                            } else {
                                val newMessages = messages.filterIsInstance<IConversationMessage>()
                                val mutableNewMessages = newMessages.toMutableList()
                                // Dates are de-duplicated by their content text and other messages
                                // by conversation id. For example, a date header "Today" already
                                // on screen and a message with id 7 already present are both
                                // removed from the incoming batch.
                                val existingDates = existingModels.filterIsInstance<DateConversationMessage>()
                                    .map { it.content }
                                    .toSet()

                                val existingIds = existingModels.filterIsInstance<IConversationMessage>()
                                    .filter { it !is DateConversationMessage }
                                    .map { it.conversation.id }
                                    .toSet()

                                // 去掉已存在的日期项, and the messages already shown (one that a sync saved
                                // again; a quote line goes with the reply that holds it)
                                mutableNewMessages.removeIf { newMsg ->
                                    newMsg is DateConversationMessage && newMsg.content in existingDates ||
                                        newMsg !is DateConversationMessage && ((newMsg as? QuoteConversationMessage)?.id ?: newMsg.conversation.id) in existingIds
                                }

                                // When the batch holds a quote line, date items are moved ahead of
                                // everything else. The partition keeps each group's own order, so
                                // replies and quote lines are still inserted in the order they
                                // arrived.
                                val hasQuoteConversation = mutableNewMessages.any { it is QuoteConversationMessage }
                                if(hasQuoteConversation){
                                    val orderedMessages = mutableNewMessages.partition { it is DateConversationMessage }.let { (dateMessages, others) ->
                                        dateMessages + others.toList()
                                    }


                                    // 将新消息插入对应位置而不是全部添加在末尾
                                    orderedMessages.forEach { newMessage ->
                                        val modelsCopy = existingModels.toMutableList()
                                        val newMessageTime = newMessage.conversation.insertedAt ?: 0L

                                        // The insert position is just after the last message
                                        // strictly older than the new one. A message with no
                                        // insertedAt counts as time 0. Example: existing times 10,
                                        // 20, 30 and a new time of 25 give index 2, so it lands
                                        // between 20 and 30. If nothing is older, the index is 0
                                        // and the message goes to the top. Equal times go before
                                        // the existing message with that time. A quote line
                                        // (which carries the quoted message's time) goes right
                                        // under the reply that holds it.
                                        val replyIndex = if (newMessage is QuoteConversationMessage) modelsCopy.indexOfLast { it is IConversationMessage && it.conversation.id == newMessage.id } else -1
                                        val insertIndex = if (replyIndex >= 0) replyIndex + 1 else modelsCopy.indexOfLast { model ->
                                            model is IConversationMessage &&
                                                    newMessageTime > (model.conversation.insertedAt ?: 0L)
                                        }.let { if (it == -1) 0 else it + 1 }

                                        adapter.C(insertIndex, listOf(newMessage), false)
                                    }

                                }else{
                                    // 将新消息插入对应位置而不是全部添加在末尾
                                    mutableNewMessages.forEach { newMessage ->
                                        val modelsCopy = existingModels.toMutableList()
                                        val newMessageTime = newMessage.conversation.insertedAt ?: 0L

                                        val insertIndex = modelsCopy.indexOfLast { model ->
                                            model is IConversationMessage &&
                                                    newMessageTime > (model.conversation.insertedAt ?: 0L)
                                        }.let { if (it == -1) 0 else it + 1 }

                                        adapter.C(insertIndex, listOf(newMessage), false)
                                    }
                                }
                            }

                        }
                        // The last visible position is read before scrolling is decided, and
                        // itemCount is read after the inserts above.
                        val layoutManager = fragment.binding.messageList.layoutManager as LinearLayoutManager
                        val lastVisible = layoutManager.findLastVisibleItemPosition()
                        // A third value of 1 always scrolls to the last item. Otherwise the list
                        // only follows new messages when the user is already near the bottom.
                        if (isBanned == 1){

                            fragment.scrollToPosition(fragment.messageAdapter?.lastIndex)
                        }else{
                            // For example, with 50 items the threshold is 44. A last visible
                            // position of 45 scrolls to the end, while 44 or less leaves the user
                            // where they are reading.
                            val threshold = (fragment.messageAdapter?.itemCount ?: 0) - 6
                            if (threshold < lastVisible) {
                                // 新消息加入后需要滚动到底部
                                fragment.scrollToPosition(fragment.messageAdapter?.lastIndex)
                            }
                        }
                    }
                    fragment.viewModel.kindText -> {
                        fragment.handleMessagesResult(
                            state
                        )
                    }
                    fragment.viewModel.kindLocation -> {
                        // The first entry may be null, because the cast is to a nullable Triple.
                        // The second entry must be a Boolean, and it drives both the checkbox and
                        // the input mode.
                        fragment.viewModelDelegate = messages[0] as kotlin.Triple<*, *, *>?

                        val checked = messages[1] as Boolean
                        fragment.binding.selectCheckBox.isChecked = checked
                        fragment.updateInputMode(checked)

                    }
                    fragment.viewModel.kindCall -> {

                        MessageMenus.selectText?.let { helper ->
                            val hostView = helper.hostView
                            hostView.viewTreeObserver.removeOnScrollChangedListener(helper.onScrollChangedListener)
                            hostView.viewTreeObserver.removeOnPreDrawListener(helper.onPreDrawListener)
                            helper.dismiss()
                            helper.selectListener = null
                            helper.selectedText = null
                        }
                        MessageMenus.selectText = null

                        // The adapter's data is swapped for the payload, and the list then jumps
                        // to the last item.
                        fragment.messageAdapter?.replaceData(messages)
                        fragment.scrollToPosition(fragment.messageAdapter?.lastIndex)
                    }
                    fragment.viewModel.kindSticker -> {
                        MessageMenus.selectText?.let { helper ->
                            val hostView = helper.hostView
                            hostView.viewTreeObserver.removeOnScrollChangedListener(helper.onScrollChangedListener)
                            hostView.viewTreeObserver.removeOnPreDrawListener(helper.onPreDrawListener)
                            helper.dismiss()
                            helper.selectListener = null
                            helper.selectedText = null
                        }
                        MessageMenus.selectText = null
                        fragment.binding.refreshLayout.A(true)
                        // Models are cleared before submitList, so the new list is not merged with
                        // the old one. The view then scrolls to the fragment's msgId, and
                        // scrollToMessage is told whether the list came back empty.
                        fragment.messageAdapter?.adapter?.models = null

                        fragment.messageAdapter?.submitList(messages)
                        fragment.scrollToMessage(
                            fragment.msgId,
                            messages.isEmpty()
                        )
                    }
                    fragment.viewModel.kindClear -> {
                        fragment.messageAdapter?.adapter?.models = null
                    }
                    fragment.viewModel.kindReply -> {
                        // Payload layout: index 0 must be a ContactItemDto, index 1 is optional
                        // member info shown in parentheses, and index 2 is an optional subtitle
                        // String.
                        val userInfo = messages[0] as ContactItemDto
                        val userName = userInfo.showName
                        val memberInfo = messages.getOrNull(1)
                        val userPubkey = userInfo.pubkey
                        val newType = isBanned
                        if (memberInfo == null) {
                            fragment.binding.titleText.text = userName
                        } else {
                            val suffix = " ($memberInfo)"
                            val full = userName + suffix
                            fragment.binding.titleText.text = full
                            val titleView = fragment.binding.titleText
                            // The one-shot listener runs once before the next draw and then
                            // removes itself. The runnable therefore gets the title view after it
                            // has been laid out, together with the suffix and the full text.
                            OneShotPreDrawListener.add(
                                titleView,
                                TruncatedTextRunnable(titleView, fragment, suffix, full)
                            )
                        }
                        val subtitle = messages.getOrNull(2)
                        if (subtitle != null) {
                            fragment.binding.subtitleText.text = subtitle as String
                            // The subtitle is only made visible while the burn-time text is GONE.
                            // A running burn timer set by kindPin keeps the subtitle hidden even
                            // when new text arrives.
                            if (fragment.binding.burnTimeText.visibility == View.GONE) {
                                fragment.binding.subtitleText.show()
                            }
                        } else {
                            fragment.binding.subtitleText.hide()
                        }
                        fragment.updateEmptyState()
                        fragment.messageAdapter?.let { adapter ->
                            val  isGroupChat=  newType ==1
                            val  nPubkey=  userPubkey
                            val  nProfileName=  userInfo.picture
                            val storage = adapter.adapter.models
                            // When the contact has a pubkey, every message from that pubkey gets
                            // the contact's picture as its avatar. For example, three rows from
                            // pubkey A all get the new picture, and rows from other pubkeys keep
                            // theirs.
                            if (storage != null) {
                                // 遍历所有消息，更新头像
                                storage.forEach { msg ->
                                    if (msg is IConversationMessage && nPubkey != null) {
                                        if (msg.conversation.pubkey == nPubkey) {
                                            msg.conversation.userAvatar = nProfileName
                                        }
                                    }
                                }
                            }
                            // isGroupChat comes from the third Int being 1, and it is set before
                            // the models are reassigned.
                            adapter.isGroupChat = isGroupChat
                            // 触发adapter更新
                            adapter.adapter.models = storage

                        }

                    }
                    fragment.viewModel.kindForward -> {
                        val isGroupExit = isBanned
                        // Values 1 and 2 both lock the input the same way and differ only in the
                        // hint text. makeInvisible keeps the input's layout space while the reply
                        // container shows the hint. Any other value sets hasPendingJump back to
                        // false and restores the input bar.
                        if (isGroupExit == 1) {
                            fragment.hasPendingJump = true
                            fragment.binding.inputContainer.makeInvisible()
                            fragment.binding.replyContainer.show()
                            fragment.binding.quotedMessage.hide()
                            fragment.binding.hintText.setText(R.string.group_chat_chat_disable_exited)
                        } else if (isGroupExit == 2) {
                            fragment.hasPendingJump = true
                            fragment.binding.inputContainer.makeInvisible()
                            fragment.binding.replyContainer.show()
                            fragment.binding.quotedMessage.hide()
                            fragment.binding.hintText.setText(R.string.group_chat_chat_disable_disbanded)
                        } else {
                            fragment.hasPendingJump = false
                            fragment.binding.inputContainer.show()
                            fragment.binding.replyContainer.hide()
                        }
                    }
                    fragment.viewModel.kindRecall -> {
                        // The banner is rebuilt from scratch on every emission, so clearing first
                        // stops banners from stacking. If the activity is detached or groupCallTop
                        // is null, the container stays empty, but groupCallTop is still stored on
                        // the fragment.
                        fragment.binding.topContainer.removeAllViews()
                        // The payload must hold, in order, a GroupCallTop, the join-request count,
                        // the notice text and a GroupOwnerTransfer. A missing or mistyped entry
                        // throws here.
                        fragment.groupCallTop = messages[0] as GroupCallTop
                        val alarmRequest = messages[1] as Int
                        val groupNotice = messages[2] as String
                        val groupOwnerTransfer = messages[3] as GroupOwnerTransfer
                        val activity = fragment.activity
                        if (activity != null) {
                            val groupCallTop = fragment.groupCallTop
                            if (groupCallTop != null) {
                                val topView = ConversationTopView(activity, null)
                                val topBinding = LayoutConversationTopViewBinding.inflate(
                                    LayoutInflater.from(activity),
                                    topView
                                )
                                topView.binding = topBinding
                                topView.orientation = LinearLayout.VERTICAL
                                // All click listeners and the callee list are wired before any
                                // data is bound to the new view.
                                topBinding.conversationTopGroupCallJoin.setOnClickListener(
                                    ChatTopClickListener(topView, activity)
                                )
                                topBinding.conversationTopGroupJoinRequest.setOnClickListener(
                                    ChatTopClickListener(activity, topView, 1)
                                )
                                topBinding.conversationTopGroupNotice.setOnClickListener(
                                    ChatTopClickListener(activity, topView, 2)
                                )
                                val calleeRecycler = topBinding.conversationTopGroupCalleeRecycler
                                calleeRecycler.dividerSpace(dpToPx(2), app.ui.layout.LayoutType.HORIZONTAL)
                                calleeRecycler.linear(RecyclerView.HORIZONTAL)
                                val calleeAdapter = calleeRecycler.setup(GroupCallCalleeBinder(2))
                                val titleRef = kotlin.jvm.internal.Ref.BooleanRef()
                                topBinding.conversationTopGroupCallTitle.setOnClickListener(
                                    com.flyjingfish.openimagefulllib.ClickHandler(19, titleRef, topView)
                                )
                                topBinding.conversationTopGroupTranferInvite.onSingleClick(
                                    ItemBindingDispatcher(13, activity, topView)
                                )
                                topView.conversationKey = fragment.conversationKey()
                                topView.groupCallTop = groupCallTop
                                // An empty chatId hides the group-call row. Otherwise its title
                                // shows the member-status count, and the callee list is bound to
                                // the same member list.
                                if (groupCallTop.chatId.isEmpty()) {
                                    topBinding.conversationTopGroupCall.hide()
                                } else {
                                    topBinding.conversationTopGroupCall.show()
                                    topBinding.conversationTopGroupCallTitle.text =
                                        "${groupCallTop.memberStatus?.size} ${getStr(R.string.message_tag_group_call_member_count)}"
                                    calleeAdapter.models = groupCallTop.memberStatus
                                }
                                // Each row's visibility follows its own data: join requests show
                                // when the count is above 0, the notice shows when its text is
                                // non-empty, and the transfer invite shows when appleyId is above
                                // 0.
                                topBinding.conversationTopGroupJoinRequest.showIf(alarmRequest > 0)
                                topBinding.conversationTopGroupJoinRequest.text =
                                    getStr(R.string.message_tag_alarm_join_request) + " (" + alarmRequest + ")"
                                topBinding.conversationTopGroupNotice.showIf(groupNotice.isNotEmpty())
                                topBinding.conversationTopGroupNotice.text = groupNotice
                                topView.transferApplyId = groupOwnerTransfer.appleyId
                                topBinding.conversationTopGroupTranferInvite.showIf(groupOwnerTransfer.appleyId > 0L)
                                topBinding.conversationTopGroupTranferInvite.text =
                                    "TODO \u7fa4\u4e3b\u7ba1\u7406\u6743\u8f6c\u8ba9\u9080\u8bf7"
                                fragment.binding.topContainer.addView(topView)
                            }
                        }
                    }
                    fragment.viewModel.kindEdit -> {
                        // Burn-countdown ticks are only acted on when the target message's row is
                        // between the first and last visible positions. index is null when the
                        // adapter or its models are missing, and that case is skipped.
                        val msg = messages.last() as BurnCountdownMessage
                        val lm = fragment.binding.messageList.layoutManager as LinearLayoutManager
                        val first = lm.findFirstVisibleItemPosition()
                        val last = lm.findLastVisibleItemPosition()
                        val index = fragment.messageAdapter?.let { adapter ->
                            adapter.adapter.models?.indexOfFirst {
                                it is IConversationMessage && msg.msgId == it.conversation.id
                            }
                        }
                        // When the list is idle, the visible row's progress is updated in place.
                        // While the user drags, any previous loadJob is cancelled and the
                        // countdown is sent from a new coroutine in the fragment's lifecycle
                        // scope, so only the latest tick is pending. While the list is settling,
                        // the tick is dropped.
                        if (fragment.binding.messageList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (index != null && index in first..last) {
                                fragment.messageAdapter?.updateBurnProgress(msg)
                            }
                        } else if (fragment.binding.messageList.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            if (index != null && index in first..last) {
                                fragment.loadJob?.cancel()
                                fragment.loadJob = fragment.lifecycleScope.launch {
                                    fragment.sendBurnCountdown(msg)
                                }
                            }
                        }
                    }
                    fragment.viewModel.kindPin -> {
                        val ttl = messages.last() as Long
                        // A positive ttl shows the burn time in place of the subtitle. A ttl of
                        // zero or less hides it, and brings the subtitle back unless the
                        // subtitle's text is known to be empty.
                        if (ttl > 0){
                            fragment.binding.burnTimeText.text =  TimeUtils.parseTTL(ttl).third
                            fragment.binding.burnTimeText.show()
                            fragment.binding.subtitleText.hide()
                        }else{
                            fragment.binding.burnTimeText.hide()
                            if (fragment.binding.subtitleText.text?.isNullOrEmpty() != true) {
                                fragment.binding.subtitleText.show()
                            }

                        }
                        // The empty state is refreshed after either outcome, as it is at the end
                        // of the kindReply branch.
                        fragment.updateEmptyState()

                    }
                }




            }

            else -> {
                // ignore
            }
        }
    }
}
