/*
 * Sizes and places the index bar after the next layout pass, then unregisters itself, so each
 * installed listener runs only once.
 */
package com.belvivia.moss.contact

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.belvivia.moss.base.util.DisplayUnits
import kotlin.jvm.internal.Ref

internal class ContactPopupLayoutListener(
    private val rvHeight: Int,
    private val fragment: ContactListFragment,
    private val marks: ArrayList<String>,
    private val popupLayoutListener: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val indexBar = fragment.binding.indexBar
        val lp = indexBar.layoutParams as FrameLayout.LayoutParams
        // Integer division truncates. For example, if the measured height minus rvHeight minus
        // dpToPx(76) is 580 px, each mark gets 20 px.
        val singleMarkHeight = (fragment.binding.recyclerView.measuredHeight - rvHeight - DisplayUnits.dpToPx(76)) / 29
        // One extra mark's height is added. With 5 marks and 20 px per mark, the bar is 120 px.
        lp.height = (marks.size + 1) * singleMarkHeight
        // Centres the bar vertically against the recycler's measured height.
        val rvTopCorrection = (fragment.binding.recyclerView.measuredHeight - lp.height) / 2
        // The inset at index 1 is added, or 0 when insets are null or too short.
        lp.topMargin = rvHeight + rvTopCorrection + DisplayUnits.dpToPx(112) + (fragment.insets?.getOrElse(1) { 0 } ?: 0)
        indexBar.layoutParams = lp
        fragment.binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(popupLayoutListener.element)
    }
}
