/*
 * Calls refreshSquare on the square activity if the weak reference still holds it, and does
 * nothing otherwise.
 */
package com.belvivia.moss.moments.ui.moments.square

import java.lang.ref.WeakReference

class ActivityRefreshCoroutine(private val activityRef: WeakReference<MomentsSquareActivity>) {
    suspend operator fun invoke() {
        activityRef.get()?.refreshSquare()
    }
}
