package app.contact

import android.view.View
import com.drake.brv.listener.f_2

/**
 * Dims a pressed view to 0.8 alpha and restores full opacity when released.
 */
class PressAlphaListener : f_2 {
    override fun a(v: View) {
        v.alpha = 0.8f
    }

    override fun b(v: View) {
        v.alpha = 1f
    }
}
