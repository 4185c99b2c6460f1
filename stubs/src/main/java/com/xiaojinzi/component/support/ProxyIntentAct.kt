// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.support

import android.app.Activity

/** Activity that u closes on request. */
class ProxyIntentAct : Activity() {

    companion object {
        /** Closes [act] when [finish] is set. */
        @JvmStatic
        fun u(finish: Boolean, act: ProxyIntentAct): Any {
            if (finish) act.finish()
            return Unit
        }
    }
}
