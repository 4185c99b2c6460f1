/*
 * Reacts to each global layout pass of the create-moments screen by reading the keyboard (IME)
 * bottom inset from the decor view's root window insets. A missing inset counts as 0. When the
 * inset differs from the value last stored in activity.pendingIndex, it caps the text input's
 * height. While the keyboard is open, it scrolls the scroll view back to its origin. A shared
 * boolean flag triggers a one-time sizing of the bottom spacer, and the listener clears the flag
 * afterwards.
 */
package com.belvivia.moss.moments.ui.moments.create

import android.view.ViewTreeObserver
import com.belvivia.moss.base.util.DisplayUnits
import kotlin.jvm.internal.Ref
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class CreateMomentsLayoutListener(
    private val activity: CreateMomentsActivity,
    private val applyVisibilityChange: Ref.BooleanRef,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        // pendingIndex holds the previous inset, so the height limit is only rewritten when the
        // keyboard opens, closes or resizes.
        if (rect != activity.pendingIndex) {
            val maxHeight = if (rect > 0) {
                DisplayUnits.dpToPx(300)
            } else {
                Int.MAX_VALUE
            }
            activity.binding.contentInput.maxHeight = maxHeight
        }

        // smoothScrollBy with the negated current offsets lands on (0, 0), e.g. scrollY 420
        // scrolls by -420.
        if (rect > 0) {
            activity.binding.scrollView.smoothScrollBy(
                0 - activity.binding.scrollView.scrollX,
                0 - activity.binding.scrollView.scrollY,
            )
        }

        activity.pendingIndex = rect

        // The flag belongs to the caller; resetting it here makes the spacer sizing run once per
        // time the caller sets it.
        if (applyVisibilityChange.element) {
            val publishingHintHeight = minOf(
                activity.binding.contentInput.height,
                DisplayUnits.dpToPx(250),
            )
            val contentHeight = activity.binding.scrollView.height
            val topView = activity.binding.bottomSpace

            val lp = topView.layoutParams
            // For example, at 3 px per dp with a 1800 px scroll view and a 600 px input: min(600,
            // 750) = 600, and 1800 - 600 - 120 = 1080 px.
            lp.height = contentHeight - publishingHintHeight - DisplayUnits.dpToPx(40)
            applyVisibilityChange.element = false
            topView.layoutParams = lp
        }
    }

}
