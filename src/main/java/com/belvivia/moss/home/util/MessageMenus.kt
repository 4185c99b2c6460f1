/*
 * Builds the long-press popup menu for a chat message, and shows the toast for switching voice
 * playback between speaker and earpiece. showMessageMenu branches on the message type and fills an
 * ordered list of (icon, label, listener) triples, which it passes to a TextPopupMenu.
 * addForwardMenuItem, addQuoteMenuItem and chooseRecallOrDelete supply the entries that several
 * branches share. For text-like messages in selection mode 0, the menu goes through a
 * SelectTextHelper stored in selectText, and the previous helper is dismissed when replaced. A
 * type with no branch in the when gets no menu.
 */
package com.belvivia.moss.home.util

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.AudioPlayer
import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.home.model.IncompatibleConversationMessage
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.toolkit.text.selecttext.SelectTextHelper
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R
import app.popup.TextPopupMenu
import selection.SelectionMode
import com.hjq.toast.style.CustomToastStyle

/**
 * 消息长按菜单（Popup）与静音切换 Toast 的展示。
 */
object MessageMenus {

    // 会话当前文本选区助手
    var selectText: SelectTextHelper? = null

    /**
     * Entry point for a long press on the message at position. For text types, view must be a
     * TextView or nothing is shown. Every listener and triple below is created before the type is
     * checked, whether or not the chosen branch uses it.
     */
    public fun showMessageMenu(
        adapter: ConversationMessageAdapter,
        message: IConversationMessage,
        position: Int,
        view: View,
    ) {
        // Incompatible messages get no menu and no listeners.
        if (message is IncompatibleConversationMessage) return
        val conversation = message.conversation
        val fragment = adapter.fragment
        val activity = adapter.activity

        // These four listeners are built once and reused by whichever branches put their triples
        // in the list.
        val audioPlayableListener = AudioPlayableListener(adapter, position)
        val disableAudioAction = DisableAudioAction(adapter, position)
        val recallMessageListener =
            RecallMessageListener(conversation, adapter.activity, adapter.fragment)
        val deleteMessageAction = DeleteMessageAction(adapter.activity, conversation)

        // Each menu entry is a Triple of drawable id, string id and the listener run on selection.
        // The string id also identifies an entry in the duplicate checks of the helpers below.
        val actionRecall =
            Triple(R.drawable.ic_tool_pop_recall, R.string.chat_message_menu_recall, recallMessageListener)
        val actionDelete =
            Triple(R.drawable.ic_tool_pop_delete, R.string.chat_message_menu_delete, deleteMessageAction)

        val playSpeaker =
            Triple(R.drawable.ic_tool_pop_speaker, R.string.chat_message_menu_speaker_on, audioPlayableListener)
        val disableSpeaker =
            Triple(R.drawable.ic_tool_pop_ear, R.string.chat_message_menu_speaker_off, disableAudioAction)

        // menus content
        when (conversation.type) {
            // All text-like types share this branch. The order is forward (skipped for TEXT_TEAM),
            // copy, then recall or delete, and quote is never added here.
            MessageType.TEXT.value,
            MessageType.TEXT_TEAM.value,
            MessageType.START_CHAT_HINT.value,
            MessageType.GREETING.value -> {
                // Copying and selection both read view.text, so a view that is not a TextView ends
                // the call without a menu.
                if (view !is TextView) return
                // The text is held in a Ref.ObjectRef, so CopyTextAction and SelectTextHolder get
                // the same holder and both see any later change to element.
                val messageContent = Ref.ObjectRef<String>()
                messageContent.element = view.text.toString()
                // The select-all entry is passed only to SelectTextHolder; it is not placed in
                // actionItems here.
                val actionSelectText =
                    Triple(R.drawable.ic_tool_pop_select_all, R.string.chat_message_menu_select_all, ClearSelectTextListener())
                val actionItems =
                    arrayListOf<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>()
                // TEXT_TEAM 消息不提供转发
                if (conversation.type != MessageType.TEXT_TEAM.value) {
                    addForwardMenuItem(fragment, actionItems, conversation)
                }
                // Copy is always added for text types, so the list holds two or three entries
                // depending on whether forward qualified.
                actionItems.add(
                    Triple(
                        R.drawable.ic_tool_pop_copy,
                        R.string.chat_message_menu_copy,
                        CopyTextAction(activity, messageContent),
                    ),
                )
                // The chosen entry is kept in its own variable because SelectTextHolder receives
                // it as well as the list.
                val recallOrDelete =
                    chooseRecallOrDelete(conversation, actionRecall, actionDelete)
                actionItems.add(recallOrDelete)
                val popupMenu =
                    TextPopupMenu(
                        activity,
                        view,
                        actionItems,
                    )
                // Mode 0 hands the selection handles and the popup to SelectTextHelper. Any other
                // value shows the plain popup directly.
                if (SelectionMode.of(activity) == 0) {
                    // 由 SelectTextHelper 接管选区与菜单弹出
                    val builder = SelectTextHelper.Builder(view)
                    // The highlight and cursor colours come from brand resources, cursorSize is
                    // 20, and selectAll is false, so the helper is not asked to select the whole
                    // text.
                    builder.selectedColor = ContextCompat.getColor(activity, R.color.brand_3)
                    builder.cursorSize = 20
                    builder.cursorColor = ContextCompat.getColor(activity, R.color.brand_8)
                    builder.selectAll = false
                    builder.popupMenu = popupMenu
                    // SelectTextHolder receives the shared text Ref, the recall-or-delete entry,
                    // the conversation, fragment, item list, view, popup and select-all entry.
                    builder.selectListener =
                        SelectTextHolder(
                            messageContent,
                            recallOrDelete,
                            conversation,
                            fragment,
                            actionItems,
                            view,
                            popupMenu,
                            actionSelectText,
                        )
                    // The old helper is dismissed before selectText is overwritten, so its
                    // selection does not stay on screen next to the new one.
                    selectText?.dismiss()
                    selectText = SelectTextHelper(builder)
                    // This press shows the selection and the menu at once; the list's long press,
                    // which the helper leaves in place, builds them again for the next one.
                    selectText?.showSelection(0, 0)
                } else {
                    popupMenu.showIfNotEmpty()
                }
            }

            // For images the order is forward, quote, then recall or delete. Forward and quote
            // each require state SUCCESS, and quote is also skipped while the fragment has a
            // pending jump.
            MessageType.IMAGE.value -> {
                val actionItems =
                    arrayListOf<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>()
                addForwardMenuItem(fragment, actionItems, conversation)
                addQuoteMenuItem(fragment, actionItems, conversation)

                val recallOrDelete =
                    chooseRecallOrDelete(conversation, actionRecall, actionDelete)
                actionItems.add(recallOrDelete)
                val popupMenu =
                    TextPopupMenu(
                        activity,
                        view,
                        actionItems,
                    )
                popupMenu.showIfNotEmpty()
            }

            // Files use the same entries and order as images.
            MessageType.FILE.value,
            -> {
                val actionItems =
                    arrayListOf<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>()
                addForwardMenuItem(fragment, actionItems, conversation)
                addQuoteMenuItem(fragment, actionItems, conversation)

                val recallOrDelete =
                    chooseRecallOrDelete(conversation, actionRecall, actionDelete)
                actionItems.add(recallOrDelete)
                TextPopupMenu(
                    activity,
                    view,
                    actionItems,
                ).showIfNotEmpty()
            }

            // Cards copy through CopyPlaintextAction built from the conversation, not from a
            // TextView's text. Copy sits between forward and quote.
            MessageType.CONTACT_CARD.value,
            MessageType.GROUP_CARD.value,
            -> {
                val actionItems =
                    arrayListOf<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>()
                addForwardMenuItem(fragment, actionItems, conversation)
                actionItems.add(
                    Triple(
                        R.drawable.ic_tool_pop_copy,
                        R.string.chat_message_menu_copy,
                        CopyPlaintextAction(activity, conversation),
                    ),
                )
                addQuoteMenuItem(fragment, actionItems, conversation)

                val recallOrDelete =
                    chooseRecallOrDelete(conversation, actionRecall, actionDelete)
                actionItems.add(recallOrDelete)
                TextPopupMenu(
                    activity,
                    view,
                    actionItems,
                ).showIfNotEmpty()
            }

            // Video adds a silent-play entry backed by MediaPreviewClickListener for this
            // position, placed between forward and quote.
            MessageType.VIDEO.value -> {
                val actionItems =
                    arrayListOf<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>()
                addForwardMenuItem(fragment, actionItems, conversation)
                actionItems.add(
                    Triple(
                        R.drawable.ic_tool_pop_mute,
                        R.string.chat_message_menu_silent_play,
                        MediaPreviewClickListener(adapter, position),
                    ),
                )
                addQuoteMenuItem(fragment, actionItems, conversation)

                val recallOrDelete =
                    chooseRecallOrDelete(conversation, actionRecall, actionDelete)
                actionItems.add(recallOrDelete)
                val popupMenu =
                    TextPopupMenu(
                        activity,
                        view,
                        actionItems,
                    )
                popupMenu.showIfNotEmpty()
            }

            // Voice messages get no forward entry. The speaker toggle comes first, then quote,
            // then recall or delete.
            MessageType.VOICE.value -> {
                val actionItems =
                    arrayListOf<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>()
                // A null user, or audioPlayable not equal to false, counts as speaker on, so the
                // earpiece entry is offered. Only an explicit false offers the speaker entry.
                if (UserManager.getCurrentUser()?.audioPlayable != false) {
                    actionItems.add(disableSpeaker)
                } else {
                    actionItems.add(playSpeaker)
                }
                addQuoteMenuItem(fragment, actionItems, conversation)

                val recallOrDelete =
                    chooseRecallOrDelete(conversation, actionRecall, actionDelete)
                actionItems.add(recallOrDelete)
                val popupMenu =
                    TextPopupMenu(
                        activity,
                        view,
                        actionItems,
                    )
                popupMenu.showIfNotEmpty()
            }
            MessageType.CALL.value -> {
                // call history 无法转发
                val actionItems =
                    arrayListOf<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>()
                addQuoteMenuItem(fragment, actionItems, conversation)
                // For CALL, chooseRecallOrDelete always returns delete, whatever the message's age
                // or sender.
                val recallOrDelete =
                    chooseRecallOrDelete(conversation, actionRecall, actionDelete)
                actionItems.add(recallOrDelete)
                val popupMenu =
                    TextPopupMenu(
                        activity,
                        view,
                        actionItems,
                    )
                popupMenu.showIfNotEmpty()
            }

            MessageType.TRANSFER.value,
            MessageType.RED_PACKET.value,
            MessageType.RED_PACKET_RANDOM.value,
            -> {
                // 转账/红包只能删除
                val actionItems =
                    arrayListOf<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>()
                // Delete is added directly, bypassing chooseRecallOrDelete, so recall is never
                // offered here, even for the user's own recent message.
                actionItems.add(actionDelete)
                val popupMenu =
                    TextPopupMenu(
                        activity,
                        view,
                        actionItems,
                    )
                popupMenu.showIfNotEmpty()
            }

            MessageType.OFFICIAL_ACCOUNT.value,
            MessageType.OFFICIAL_ACCOUNT_ARTICLE.value,
            -> {
                // 官方号/官方号文章消息：允许转发、撤回或删除、引用
                val actionItems =
                    arrayListOf<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>()
                addForwardMenuItem(fragment, actionItems, conversation)
                val recallOrDelete =
                    chooseRecallOrDelete(conversation, actionRecall, actionDelete)
                actionItems.add(recallOrDelete)
                // Here quote comes after recall or delete, unlike the other branches, where it
                // comes before.
                addQuoteMenuItem(fragment, actionItems, conversation)

                val popupMenu =
                    TextPopupMenu(
                        activity,
                        view,
                        actionItems,
                    )
                popupMenu.showIfNotEmpty()
            }
        }
    }

    /**
     * Appends a quote entry only when three things hold: fragment is null or has no pending jump,
     * state is SUCCESS, and no entry with the quote label is present yet. Otherwise the list is
     * unchanged. With a null fragment the entry is still added, and null is passed to
     * ConversationItemCallbackAction.
     */
    public fun addQuoteMenuItem(
        fragment: ConversationFragment?,
        actionItems: java.util.ArrayList<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>,
        conversation: ConversationItemDto,
    ) {
        if (fragment == null || !fragment.hasPendingJump) {
            val quoteItem = Triple(
                R.drawable.ic_tool_pop_quote,
                R.string.chat_message_menu_quote,
                ConversationItemCallbackAction(fragment, conversation),
            )
            if (conversation.state == MessageSendState.SUCCESS.value) {
                // Matching on the label id stops repeated calls from adding a second quote entry.
                if (!actionItems.any { it.second == R.string.chat_message_menu_quote }) {
                    actionItems.add(quoteItem)
                }
            }
        }
    }

    /**
     * Appends a forward entry only when fragment is non-null, state is SUCCESS and no forward
     * label is present yet. Unlike quote, a pending jump does not block it.
     */
    public fun addForwardMenuItem(
        fragment: ConversationFragment?,
        actionItems: java.util.ArrayList<Triple<Int, Int, TextPopupMenu.ItemSelectListener>>,
        conversation: ConversationItemDto,
    ) {
        fragment?.let {
            // forward menu
            val actionItemForward =
                Triple(
                    R.drawable.ic_tool_pop_forward,
                    R.string.chat_message_menu_forward,
                    ForwardMessageAction(fragment, conversation),
                )
            if (conversation.state == MessageSendState.SUCCESS.value) {
                if (!actionItems.any { it.second == R.string.chat_message_menu_forward }) {
                    actionItems.add(actionItemForward)
                }
            }
        }
    }

    /**
     * Returns actionRecall when three things hold: now minus createdAt is below 120, the sender
     * pubkey equals the current user's pubkey, and the type is not CALL. Everything else gets
     * actionDelete. If there is no current user, only a message whose pubkey is also null passes
     * the sender test.
     */
    public fun chooseRecallOrDelete(
        conversation: ConversationItemDto,
        actionRecall: Triple<Int, Int, TextPopupMenu.ItemSelectListener>,
        actionDelete: Triple<Int, Int, TextPopupMenu.ItemSelectListener>,
    ): Triple<Int, Int, TextPopupMenu.ItemSelectListener> {
        // A null createdAt falls back to now, which makes the difference 0, so that message counts
        // as recent.
        val now = MossSdk.serverTime()
        // For example, with now at 1000 and createdAt 950, 50 is below 120 and an own message gets
        // recall. With createdAt 870 the difference is 130, which gives delete.
        return if (
            now - (conversation.createdAt ?: now) < 120 &&
            conversation.pubkey == UserManager.getCurrentUser()?.pubkey &&
            conversation.type != MessageType.CALL.value
        ) {
            actionRecall
        } else {
            actionDelete
        }
    }

    /**
     * Pauses current playback through AudioPlayer, discarding the returned position. It then shows
     * a toast whose text and layout match the new mode: speaker when isEnable is true, earpiece
     * otherwise.
     */
    public fun showSpeakerToast(isEnable: Boolean) {
        AudioPlayer.pauseAndGetPosition()
        val params = ToastParams()
        if (isEnable) {
            params.text = getStr(R.string.audio_message_speaker_on_toast)
            params.style = CustomToastStyle(R.layout.layout_toast_voice_speaker)
        } else {
            params.text = getStr(R.string.audio_message_speaker_off_toast)
            params.style = CustomToastStyle(R.layout.layout_toast_voice_ear)
        }
        Toaster.show(params)
    }

}
