// Stand-in for OpenImage full (com.flyjingfish.openimagefulllib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagefulllib

/** Flags of the current preview session. */
object o_2 {
    /** Whether the media previewed is the user's own. */
    @JvmField
    var n: Boolean = false
}
