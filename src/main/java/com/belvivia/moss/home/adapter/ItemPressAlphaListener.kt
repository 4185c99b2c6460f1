/*
 * Makes an item view 80% opaque when the adapter attaches it as a hover view, and fully opaque
 * again on detach.
 */
package com.belvivia.moss.home.adapter

import android.view.View
import com.drake.brv.listener.OnHoverAttachListener

class ItemPressAlphaListener : OnHoverAttachListener {
    override fun attachHover(itemView: View) {
        itemView.alpha = 0.8F
    }

    override fun detachHover(itemView: View) {
        itemView.alpha = 1F
    }
}
