/*
 * Passes single-tap-up gestures to ProfileActivity.handleSingleTap and returns true, so the tap
 * counts as handled.
 */
package com.belvivia.moss.contact

import android.view.GestureDetector
import android.view.MotionEvent

class ProfileGestureListener(private val activity: ProfileActivity) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        activity.handleSingleTap()
        return true
    }
}
