/*
 * Popup menu listener that copies whatever string the shared holder contains when the item is
 * selected, not when the listener was built.
 */
package com.belvivia.moss.home.util

import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.util.ClipboardUtils
import kotlin.jvm.internal.Ref
import app.popup.TextPopupMenu

class CopyTextAction(
    activity: AppCompatActivity,
    private val holder: Ref.ObjectRef<String>
) : TextPopupMenu.ItemSelectListener {

    override fun onItemSelected(i: Int) {
        ClipboardUtils.copyToClipboard(this.holder.element, null)
    }
}
