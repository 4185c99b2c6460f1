/*
 * Shows a fragment given a sex string; implementers report a sex through callback.
 */
package app.fragment

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

interface GenderService {
    fun showFragment(
        owner: LifecycleOwner,
        fm: FragmentManager,
        sex: String,
        callback: (sex: String) -> Unit
    )
}
