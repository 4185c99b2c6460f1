// Stand-in for BRV, the RecyclerView adapter DSL (not on Maven Central): only the members this app calls.
package com.drake.brv.listener

import android.view.View

/** Told when a row view becomes the hovering (pinned) row and when it stops. */
interface OnHoverAttachListener {
    fun attachHover(v: View)
    fun detachHover(v: View)
}
