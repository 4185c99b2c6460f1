/*
 * Places a selection handle once, after the text view's next layout: it removes itself on the
 * first call. It then shows the callback at the x position and line bottom of the selection's
 * start or end offset, chosen by isStartHandle. Any exception is logged.
 */
package com.belvivia.moss.toolkit.text.selecttext

import android.view.View
import com.belvivia.moss.sdk.util.L

class SelectionLayoutListener(
    private val selector: SelectTextHelper,
    private val callback: SelectTextHelper.SelectTextPopup?,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)

        try {
            val layout = selector.textView.layout

            val offset = if (callback!!.isStartHandle) selector.offsets.start else selector.offsets.end

            var pos = layout.getPrimaryHorizontal(offset).toInt()
            var endY = layout.getLineBottom(layout.getLineForOffset(offset))

            if (!callback.isStartHandle) {
                // Example: if end is 10 and offset 10 begins a new line, pos is 0. The handle then
                // moves to the right edge and bottom of offset 9's line. An end of 0 keeps pos 0.
                if (selector.offsets.end == 0 || pos != 0) {
                    callback.showAt(pos, endY)
                } else {
                    // an end offset at the start of a line belongs to the end of the previous line
                    pos = layout.getLineRight(layout.getLineForOffset(selector.offsets.end - 1)).toInt()
                    endY = layout.getLineBottom(layout.getLineForOffset(selector.offsets.end - 1))

                    callback.showAt(pos, endY)
                }
            } else {
                callback.showAt(pos, endY)
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }
}
