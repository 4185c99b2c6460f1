package com.belvivia.moss.login

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class IntroScrollListener(private val activity: AppIntroductionActivity) : RecyclerView.s_2() {
    override fun a(i: Int, recyclerView: RecyclerView) {
        val adapterPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        activity.updateIndicators(adapterPosition)
    }
}
