/*
 * Lists popup tools, each pairing a drawable resource for its icon with a string resource for its
 * label. Every entry uses the same copy icon, and TextPreviewActivity offers only COPY.
 */
package com.belvivia.moss.toolkit.text.model

import orzs.faawt.ckj_20260322175801.R

enum class ToolItem(var icon: Int, var title: Int) {
    COPY(
        R.drawable.ic_tool_pop_copy, R.string.chat_message_menu_copy
    ),

    SHARE(
        R.drawable.ic_tool_pop_copy,
        R.string.toast_copy_success
    ),
    SELECT_ALL(
        R.drawable.ic_tool_pop_copy,
        R.string.chat_message_menu_select_all
    ),
    QUOTE(
        R.drawable.ic_tool_pop_copy,
        R.string.chat_message_menu_quote
    ),
    DELETE(
        R.drawable.ic_tool_pop_copy,
        R.string.chat_message_menu_delete
    ),
    RECALL(
        R.drawable.ic_tool_pop_copy,
        R.string.chat_message_menu_recall
    ),
}
