/*
 * A popup whose content is a ToolWindowLayout. The view binding is inflated with that layout as
 * its parent and assigned to its binding field before the layout becomes the content view. The
 * window wraps its content, uses the tool-window background and is focusable. gestureDetector
 * sends the activity's gestures to a GestureListener.
 */
package app.popup

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import com.belvivia.moss.toolkit.text.TextPreviewActivity
import orzs.faawt.ckj_20260322175801.R
import wb.LayoutToolWindowViewBinding

class ToolWindow(activity: TextPreviewActivity): PopupWindow() {
    val gestureDetector:GestureDetector

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        val view = ToolWindowLayout(activity)
        view.binding = LayoutToolWindowViewBinding.inflate(LayoutInflater.from(activity), view)
        view.setBackgroundResource(R.drawable.bg_tool_window)
        contentView = view
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Being focusable lets the window take input focus, so it receives key events while open.
        isFocusable = true

        gestureDetector = GestureDetector(activity, GestureListener(this@ToolWindow))
    }


}
