/*
 * Wraps an existing delete-sheet fragment as a function that returns that same instance.
 */
package com.belvivia.moss.home.conversation.profile

class FragmentSupplier(val fragment: ConversationDeleteSheetFragment) : () -> ConversationDeleteSheetFragment {
    override fun invoke(): ConversationDeleteSheetFragment = fragment
}
