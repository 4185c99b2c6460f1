package com.belvivia.moss.moments.ui.moments.square

import androidx.recyclerview.widget.RecyclerView

/**
 * Fades the square's toolbar background and title in while the cover scrolls away: clear at the
 * top, opaque once the list has scrolled [coverHeight] minus [toolbarHeight].
 */
class MomentsSquareScrollListener(
    private val activity: MomentsSquareActivity,
    private val coverHeight: Int,
    private val toolbarHeight: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val range = (coverHeight - toolbarHeight).coerceAtLeast(1)
        val fraction = (recyclerView.computeVerticalScrollOffset().toFloat() / range).coerceIn(0f, 1f)
        activity.binding.momentsListToolbar.background?.mutate()?.alpha = (fraction * 255).toInt()
        activity.binding.tvMomentsTitle.alpha = fraction
    }
}
