// Stand-in for androidx.navigation (not on Maven Central): only the members this app calls.
package androidx.navigation

import android.os.Bundle

/** An action to navigate by, with the arguments for its destination. */
interface NavDirections {
    val actionId: Int
    val arguments: Bundle
}
