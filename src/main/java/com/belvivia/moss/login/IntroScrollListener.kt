/*
 * On every scroll state change, passes the first visible adapter position to the activity's
 * indicator update. The list must use a LinearLayoutManager, and the position is -1 when nothing
 * is visible.
 */
package com.belvivia.moss.login

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class IntroScrollListener(private val activity: AppIntroductionActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        val adapterPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        activity.updateIndicators(adapterPosition)
    }
}
