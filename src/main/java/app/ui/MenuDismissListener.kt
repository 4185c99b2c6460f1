package app.ui

import android.graphics.Color
import android.view.View
import app.popup.TextPopupMenu

/**
 * Told by [menu] when it closes; clears the highlight that was put on [view] while the menu
 * showed.
 */
class MenuDismissListener(private val view: View, private val menu: TextPopupMenu) {
    fun onDismissed() {
        view.setBackgroundColor(Color.TRANSPARENT)
    }
}
