// Stand-in for OpenImage full (com.flyjingfish.openimagefulllib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagefulllib

/** A video being played in a preview page; [i] while it is shown full screen. */
class x_2(@JvmField val f: StandardOpenImageVideoPlayer2) {
    @JvmField
    var i: Boolean = false

    /** Leaves full screen. */
    fun a() {
        i = false
    }
}
