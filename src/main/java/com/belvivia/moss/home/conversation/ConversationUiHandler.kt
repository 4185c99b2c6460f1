/*
 * One function object carries six fragment handlers, chosen by kind. They adjust padding for the
 * keyboard, page message history, toggle the more panel, jump to an unread message and send picked
 * media. Each handler reaches the fragment's binding or view model on every call rather than
 * holding its own state. Every branch returns Unit.
 */
package com.belvivia.moss.home.conversation

import android.net.Uri
import androidx.core.view.isVisible
import com.belvivia.moss.base.util.hide as gone
import com.belvivia.moss.base.util.show
import com.belvivia.moss.home.conversation.vm.ConversationViewModel
import keyboard.KeyboardSettings
import app.ui.binding.ChatPanelBinding

/**
 * Function handlers used by ConversationFragment, selected by [kind].
 */
class ConversationUiHandler(
    val fragment: ConversationFragment,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> { // Bottom offset handler
                val height = arg as Float
                if (KeyboardSettings.adjustBottomPadding) {
                    // The padding is the negated height, truncated toward zero by toInt. For
                    // example, a height of 300.7f gives a bottom padding of -300.
                    val padding = -height.toInt()
                    val binding = fragment.binding as ChatPanelBinding
                    binding.refreshLayout.setPadding(0, 0, 0, padding)
                }
            }
            1 -> { // Refresh handler
                // Loading happens only when the fragment still has history and the last item has a
                // createdAt. Otherwise this branch does nothing.
                if (fragment.hasMoreHistory) {
                    val vm = fragment.viewModel as ConversationViewModel
                    val lastDto = vm.lastItem
                    if (lastDto != null) {
                        val createdAt = lastDto.createdAt
                        if (createdAt != null) {
                            val time = createdAt.toLong()
                            ConversationViewModel.loadMessages(vm.kindText, time, vm, false)
                        }
                    }
                }
            }
            2 -> { // Load-more handler
                val vm = fragment.viewModel as ConversationViewModel
                // If there is no first item or it has no createdAt, 0L is passed as the time.
                val firstTime = vm.firstItem?.createdAt ?: 0L
                ConversationViewModel.loadMessages(vm.kindNone, firstTime, vm, false)
            }
            3 -> { // More panel toggle handler
                val binding = fragment.binding as ChatPanelBinding
                // Opening and closing the panel mirror each other. Closing returns focus to the
                // input, and opening clears that focus.
                if (binding.conversationMoreLayout.isVisible) {
                    binding.conversationInput.requestFocus()
                    binding.conversationMoreLayout.gone()
                    binding.conversationMoreRecyclerx.gone()
                    binding.conversationMoreDivider.gone()
                } else {
                    binding.conversationMoreLayout.show()
                    binding.conversationMoreEmojiGroup.gone()
                    binding.conversationInput.clearFocus()
                    val vm = fragment.viewModel as ConversationViewModel
                    vm.updateReadState(false)
                    binding.conversationVoiceInput.gone()
                    binding.conversationInput.show()
                    // The quote is shown only when its text is not blank once trimmed.
                    if (!binding.conversationQuote.displayText.trim().isEmpty()) {
                        binding.conversationQuote.show()
                    }
                    binding.agreeCheckBox.checkedState = 2
                    binding.conversationMoreDivider.show()
                    binding.conversationMoreRecyclerx.show()
                    val adapter = fragment.messageAdapter
                    // The adapter may be null, so a null index can be passed here.
                    fragment.scrollToPosition(adapter?.lastIndex)
                    fragment.updateSendButton(binding.agreeCheckBox.isChecked)
                }
            }
            4 -> { // Unread count click handler
                val binding = fragment.binding as ChatPanelBinding
                binding.conversationUnreadCount.gone()
                val delegate = fragment.viewModelDelegate
                // The second value of the delegate pair is read as the id of the message to scroll
                // to.
                val id = delegate?.second as String?
                fragment.scrollToMessage(id, false)
                // The delegate is cleared after the scroll, so a later click has no id to scroll
                // to.
                fragment.viewModelDelegate = null
            }
            else -> { // Media selected handler
                // arg must be a Triple of type, Uri and id. Any other value fails this cast with
                // an exception.
                val (mediaType, uri, mediaId) = arg as Triple<String, Uri, Long>
                val vm = fragment.viewModel as ConversationViewModel
                vm.sendMedia(fragment.activity, mediaType, uri, mediaId)
            }
        }
        return Unit
    }
}
