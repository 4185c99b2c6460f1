/*
 * Turns taps and long presses on conversation rows into actions, and also sets up the conversation
 * list's rows. One class serves both roles and picks its behaviour from handlerType. Codes 0 to 9
 * act on a tapped row's holder and model, while any other code treats its arguments as the list's
 * BindingAdapter and RecyclerView. The setup branch registers a layout for each message model
 * class, then wires new instances of this same class, each with a fixed code, as click and
 * long-click listeners, so every listener shares the ConversationMessageAdapter given at setup.
 * Actions go back through that adapter for resending, rebinding and menus, through its activity
 * for navigation, and through its fragment for mentions.
 */
package com.belvivia.moss.home.adapter

import android.view.View
import androidx.compose.runtime.CallbackDispatcher
import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import browser.BrowserUtils
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.AppConstants
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.conversation.ConversationTextPreviewActivity
import com.belvivia.moss.home.model.BlockConversationMessage
import com.belvivia.moss.home.model.CallConversationMessage
import com.belvivia.moss.home.model.ChatStartConversationMessage
import com.belvivia.moss.home.model.ContactCardConversationMessage
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.DeletedConversationMessage
import com.belvivia.moss.home.model.FileConversationMessage
import com.belvivia.moss.home.model.GreetingConversationMessage
import com.belvivia.moss.home.model.GreetingHintConversationMessage
import com.belvivia.moss.home.model.GroupCallConversationMessage
import com.belvivia.moss.home.model.GroupCardConversationMessage
import com.belvivia.moss.home.model.GroupNotificationConversationMessage
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.home.model.ImageConversationMessage
import com.belvivia.moss.home.model.IncompatibleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountArticleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountConversationMessage
import com.belvivia.moss.home.model.QuoteConversationMessage
import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.home.model.RedPacketConversationMessage
import com.belvivia.moss.home.model.TeamConversationMessage
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.home.model.TextPreviewConversationMessage
import com.belvivia.moss.home.model.TransferConversationMessage
import com.belvivia.moss.home.model.VideoConversationMessage
import com.belvivia.moss.home.model.VoiceConversationMessage
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.home.util.MessageMenus
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.xiaojinzi.component.impl.Router
import app.call.adapter.ConversationRecyclerSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A function object of two untyped arguments, so one instance can be passed wherever the list
 * library expects a click block; handlerType is fixed at construction, so each registered listener
 * always runs the same branch.
 */
class ConversationItemHandler(
    @JvmField val adapter: ConversationMessageAdapter,
    @JvmField val handlerType: Int
) : (Any?, Any?) -> Unit {
    /**
     * The casts in each branch set what the arguments must be: for codes 0 to 9, arg1 must be a
     * BindingViewHolder and arg2 an Int, and for any other code a BindingAdapter and a
     * RecyclerView; a wrong type throws ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (handlerType) {
            // conversation_state click — resend
            0 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val msg = holder.getModel<Any>()
                // Only a message whose stored state equals the FAILED value is resent, so a tap on
                // the state view of any other message does nothing.
                if (msg is IConversationMessage && msg.conversation.state == MessageSendState.FAILED.value) {
                    // The resend runs in a new scope on the IO dispatcher, so the click returns at
                    // once; that scope is not bound to the activity's lifecycle.
                    CoroutineScope(Dispatchers.IO).launch { adapter.resendMessage(msg) }
                }
            }

            // conversation_avatar click
            1 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val msg = holder.getModel<Any>()
                if (msg is IConversationMessage) {
                    // Both branches build the same contact profile route with the sender's pubkey;
                    // a team text message also adds the TO_CHAT value under "type".
                    val forwardCall = if (msg.conversation.type == MessageType.TEXT_TEAM.value) {
                        Router.with(adapter.activity).host("contact").path("/profile")
                            .putString("pubkey", msg.conversation.pubkey)
                            .putInt("type", AppConstants.Contact.Profile.ChatConfig.TO_CHAT)
                    } else {
                        Router.with(adapter.activity).host("contact").path("/profile")
                            .putString("pubkey", msg.conversation.pubkey)
                    }
                    forwardCall.forward()
                }
            }

            // conversation_quote click
            2 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val msg = holder.getModel<Any>()
                // The quote must itself still be shown: a message with any deletedAt value, or a
                // recall-type message, ignores the tap.
                if (msg is QuoteConversationMessage &&
                    msg.conversation.deletedAt == null &&
                    msg.conversation.type != MessageType.RECALL.value) {
                    // The quoted conversation is turned into display models and only the first one
                    // is used; an empty list ends the tap.
                    val cms = ConversationUtils.createMessages(msg.conversation)
                    if (cms.isNotEmpty()) {
                        val first = cms[0] as IConversationMessage
                        // A null deletedAt counts as 0 and passes, while a positive value such as
                        // 5 blocks the action, as does a recall type on the expanded message.
                        if (first.conversation.type != MessageType.RECALL.value &&
                            first.conversation.deletedAt.let { it ?: 0L } <= 0) {
                            // Quoted text opens the text preview activity by message id; every
                            // other kind goes to the adapter's bindItem with true, where the plain
                            // content taps below pass false.
                            if (first is TextConversationMessage) {
                                adapter.activity.startActivity(
                                    ConversationTextPreviewActivity.IntentBuilder.createIntent(
                                        adapter.activity, first.conversation.id
                                    )
                                )
                            } else {
                                adapter.bindItem(holder, true, first)
                            }
                        }
                    }
                }
            }

            // conversation_preview click
            3 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val msg = holder.getModel<Any>()
                if (msg is TextPreviewConversationMessage) {
                    // A preview with no URL ignores the tap; otherwise the link is opened through
                    // BrowserUtils with the adapter's activity.
                    msg.preview?.url?.let { url -> BrowserUtils.openUrl(adapter.activity, url) }
                }
            }

            // conversation_content click
            4 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                // Unlike codes 0 to 3, the model is taken as IConversationMessage with no is check
                // before it is handed to bindItem.
                val msg = holder.getModel<IConversationMessage>()
                adapter.bindItem(holder, false, msg)
            }

            // conversation_text click
            5 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val msg = holder.getModel<IConversationMessage>()
                adapter.bindItem(holder, false, msg)
            }

            // conversation_content long click
            6 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val msg = holder.getModel<IConversationMessage>()
                // The menu is anchored on the row's conversation_content view, found inside the
                // item view; code 7 does the same with conversation_text as the anchor.
                MessageMenus.showMessageMenu(
                    adapter, msg, holder.u(),
                    holder.itemView.findViewById<View>(R.id.conversation_content)
                )
            }

            // conversation_text long click
            7 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val msg = holder.getModel<IConversationMessage>()
                MessageMenus.showMessageMenu(
                    adapter, msg, holder.u(),
                    holder.itemView.findViewById<View>(R.id.conversation_text)
                )
            }

            // conversation_avatar long click — mention the sender
            8 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val fragment = adapter.fragment
                // Mentioning needs a fragment attached to the adapter with no pending jump;
                // otherwise the long press does nothing.
                if (fragment != null && !fragment.hasPendingJump) {
                    val pubkey = holder.getModel<IConversationMessage>().conversation.pubkey
                    if (pubkey != null) {
                        val user = UserManager.getCurrentUser()
                        // The user's own messages are skipped, and mentions happen only in group
                        // chats; with no current user, user?.pubkey is null, so any non-null
                        // sender passes the first check.
                        if (pubkey != user?.pubkey && fragment.isGroup()) {
                            fragment.mentionMembers(arrayOf(pubkey))
                        }
                    }
                }
            }

            // conversation_text click
            9 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val msg = holder.getModel<IConversationMessage>()
                adapter.bindItem(holder, false, msg)
            }

            // list setup: item types and click handlers
            else -> {
                val bindingAdapter = arg1 as BindingAdapter
                arg2 as RecyclerView
                // In setup mode, each addType maps a model class to the layout id its block
                // returns; the blocks that call ConversationRecyclerSetup cast its result to Int,
                // so that call must yield a layout id.
                bindingAdapter.addType<DateConversationMessage> { R.layout.recycler_item_conversation_date }
                bindingAdapter.addType<TextConversationMessage> { ConversationRecyclerSetup(15)(this, it) as Int }
                bindingAdapter.addType<CallConversationMessage> { ConversationRecyclerSetup(21)(this, it) as Int }
                bindingAdapter.addType<GreetingConversationMessage> { ConversationRecyclerSetup(23)(this, it) as Int }
                bindingAdapter.addType<ChatStartConversationMessage> { ConversationRecyclerSetup(24)(this, it) as Int }
                bindingAdapter.addType<ImageConversationMessage> { ConversationRecyclerSetup(25)(this, it) as Int }
                bindingAdapter.addType<ContactCardConversationMessage> { ConversationRecyclerSetup(26)(this, it) as Int }
                bindingAdapter.addType<VideoConversationMessage> { ConversationRecyclerSetup(27)(this, it) as Int }
                bindingAdapter.addType<QuoteConversationMessage> { ConversationRecyclerSetup(28)(this, it) as Int }
                bindingAdapter.addType<TextPreviewConversationMessage> { ConversationRecyclerSetup(29)(this, it) as Int }
                bindingAdapter.addType<RecallConversationMessage> { R.layout.recycler_item_conversation_recall }
                // Greeting hints, block notices and deleted messages share one notification
                // layout.
                bindingAdapter.addType<GreetingHintConversationMessage> { R.layout.recycler_item_conversation_notification }
                bindingAdapter.addType<BlockConversationMessage> { R.layout.recycler_item_conversation_notification }
                bindingAdapter.addType<DeletedConversationMessage> { R.layout.recycler_item_conversation_notification }
                // Voice rows choose their layout from the model's isSelf flag: the end layout for
                // the user's own messages and the start layout for others.
                bindingAdapter.addType<VoiceConversationMessage> { if (isSelf) R.layout.recycler_item_conversation_voice_end else R.layout.recycler_item_conversation_voice_start }
                bindingAdapter.addType<GroupCardConversationMessage> { ConversationRecyclerSetup(10)(this, it) as Int }
                bindingAdapter.addType<GroupNotificationConversationMessage> { ConversationRecyclerSetup(11)(this, it) as Int }
                bindingAdapter.addType<FileConversationMessage> { ConversationRecyclerSetup(12)(this, it) as Int }
                bindingAdapter.addType<GroupCallConversationMessage> { ConversationRecyclerSetup(13)(this, it) as Int }
                bindingAdapter.addType<TransferConversationMessage> { ConversationRecyclerSetup(14)(this, it) as Int }
                bindingAdapter.addType<TeamConversationMessage> { ConversationRecyclerSetup(16)(this, it) as Int }
                bindingAdapter.addType<OfficialAccountConversationMessage> { ConversationRecyclerSetup(17)(this, it) as Int }
                bindingAdapter.addType<OfficialAccountArticleConversationMessage> { ConversationRecyclerSetup(18)(this, it) as Int }
                bindingAdapter.addType<IncompatibleConversationMessage> { ConversationRecyclerSetup(19)(this, it) as Int }
                bindingAdapter.addType<RedPacketConversationMessage> { ConversationRecyclerSetup(20)(this, it) as Int }

                bindingAdapter.g = CallbackDispatcher(16, bindingAdapter, adapter)
                // Each listener is a new ConversationItemHandler that carries the same adapter and
                // the code of the branch above that handles that view.
                bindingAdapter.onClick(R.id.conversation_avatar, block = ConversationItemHandler(adapter, 1))
                bindingAdapter.onClick(R.id.conversation_quote, block = ConversationItemHandler(adapter, 2))
                bindingAdapter.onClick(R.id.conversation_preview, block = ConversationItemHandler(adapter, 3))
                bindingAdapter.onClick(R.id.conversation_state, block = ConversationItemHandler(adapter, 0))
                bindingAdapter.onClick(R.id.conversation_content, block = ConversationItemHandler(adapter, 4))
                bindingAdapter.onClick(R.id.conversation_text, block = ConversationItemHandler(adapter, 5))
                bindingAdapter.onLongClick(R.id.conversation_content, block = ConversationItemHandler(adapter, 6))
                bindingAdapter.onLongClick(R.id.conversation_text, block = ConversationItemHandler(adapter, 7))
                bindingAdapter.onLongClick(R.id.conversation_avatar, block = ConversationItemHandler(adapter, 8))
                bindingAdapter.onClick(R.id.conversation_text, block = ConversationItemHandler(adapter, 9))

                // recall_edit click
                bindingAdapter.onClick(R.id.recall_edit) {
                    // Opens the conversation edit route with the tapped message's id; the adapter
                    // is reached through the handler label because inside this block this refers
                    // to the holder.
                    val msg = getModel<IConversationMessage>()
                    Router.with(this@ConversationItemHandler.adapter.activity)
                        .host("conversation")
                        .path("/edit")
                        .putString("messageId", msg.conversation.id)
                        .forward()
                }
                // The recalled row's re-edit tap posts the message to the open chat, whose input
                // takes its text back.
                bindingAdapter.onClick(R.id.tvReEdit) { ConversationRecyclerSetup(22)(this, it) }
            }
        }
    }
}
