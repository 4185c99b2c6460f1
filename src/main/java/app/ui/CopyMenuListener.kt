/*
 * Copies the stored title text to the clipboard whenever its popup menu reports a selection; the
 * selected item id is not checked.
 */
package app.ui

import app.popup.TextPopupMenu
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.util.ClipboardUtils

class CopyMenuListener(
    activity: AppCompatActivity, title: String,
) : TextPopupMenu.ItemSelectListener {
    @JvmField
    val content = title
    override fun onItemSelected(id: Int) {
        ClipboardUtils.copyToClipboard(content, null)
    }
}
