/*
 * Dims a view to 0.8 alpha when hover attaches and restores full opacity on detach.
 */
package app.contact

import android.view.View
import com.drake.brv.listener.OnHoverAttachListener

class PressAlphaListener : OnHoverAttachListener {
    override fun attachHover(v: View) {
        v.alpha = 0.8f
    }

    override fun detachHover(v: View) {
        v.alpha = 1f
    }
}
