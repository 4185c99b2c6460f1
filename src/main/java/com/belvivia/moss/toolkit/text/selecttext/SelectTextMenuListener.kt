/*
 * Handles popup menu picks. Select-all does nothing here, while any other item dismisses the menu
 * and clears the selection.
 */
package com.belvivia.moss.toolkit.text.selecttext

import app.popup.TextPopupMenu
import orzs.faawt.ckj_20260322175801.R

class SelectTextMenuListener(private val selector: SelectTextHelper) : TextPopupMenu.ItemSelectListener {
    override fun onItemSelected(titleRes: Int) {
        when (titleRes) {
            R.string.chat_message_menu_select_all -> {}
            else -> {
                selector.popupMenu?.dismiss()
                selector.hideSelection()
            }
        }
    }
}
