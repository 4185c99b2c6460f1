/*
 * Opens a single-entry copy popup anchored on a TextView and then recolors that view's background,
 * so the pressed message stays visibly marked.
 */
package app.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.popup.TextPopupMenu
import orzs.faawt.ckj_20260322175801.R

object MessageCopyMenu {
    @JvmStatic
    fun show(
        activity: AppCompatActivity,
        content: String,
        bg: TextView,
        bgColor: Int?
    ) {
        // Each triple is icon drawable, label string, then the listener that copies content when
        // that entry is chosen.
        val copy = arrayListOf(
            Triple(
                R.drawable.ic_tool_pop_copy,
                R.string.chat_message_menu_copy, CopyMenuListener(activity, content)
            )
        )
        val popupMenu = TextPopupMenu(activity, bg, copy)
        popupMenu.showIfNotEmpty()
        popupMenu.menuHolder = MenuDismissListener(bg, popupMenu)
        // bgColor is a color resource id resolved through ContextCompat; passing null falls back
        // to bg_color_button_background.
        bg.setBackgroundColor(ContextCompat.getColor(activity, bgColor ?: R.color.bg_color_button_background))
    }
}
