package com.belvivia.moss

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of the main tabs, one fragment from each tab's BadgeHost. */
class MainPagerAdapter(private val activity: MainActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = activity.tabs.size

    override fun createFragment(position: Int): Fragment = activity.tabs[position].getFragment(activity.windowInsets)
}
