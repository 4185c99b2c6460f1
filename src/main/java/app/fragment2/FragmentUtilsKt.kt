/*
 * Reports a fragment as active only while it is added, not detached and not being removed.
 */
package app.fragment2

import androidx.fragment.app.Fragment

fun Fragment.isFragmentActive(): Boolean = isAdded && !isDetached && !isRemoving
