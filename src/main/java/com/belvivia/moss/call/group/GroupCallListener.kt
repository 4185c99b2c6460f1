/*
 * One object serves as both an insets listener and a fragment-result listener, casting the same
 * target differently per callback. Register it for insets only on an OutgoingCallFragment and for
 * results only on a GroupCallActivity, or the cast throws ClassCastException.
 */
package com.belvivia.moss.call.group

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener

class GroupCallListener(private val target: Any) : OnApplyWindowInsetsListener, FragmentResultListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val outgoing = target as OutgoingCallFragment
        // combined WindowInsetsCompat.Type mask
        val barInsets = insets.getInsets(519)
        outgoing.applyInsets(barInsets)
        // Returns the insets unchanged, leaving them unconsumed for child views.
        return insets
    }
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val activity = target as GroupCallActivity
        GroupCallActivity.handleRoomIdResult(activity, requestKey, result)
    }
}
