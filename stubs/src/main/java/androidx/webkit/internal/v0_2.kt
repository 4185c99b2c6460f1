// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit.internal

import androidx.webkit.f0_2

/** Hands navigation callbacks to the app's listener. */
class v0_2 {
    @JvmField
    var a: f0_2? = null
}
