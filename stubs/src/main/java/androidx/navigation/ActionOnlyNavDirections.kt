// Stand-in for androidx.navigation (not on Maven Central): only the members this app calls.
package androidx.navigation

import android.os.Bundle

/** Directions with an action and no arguments. */
data class ActionOnlyNavDirections(override val actionId: Int) : NavDirections {
    override val arguments: Bundle
        get() = Bundle()
}
