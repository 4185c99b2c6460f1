/*
 * Feeds a fixed list of fragments to ViewPager2. The item count is the list size, and each
 * position returns the prebuilt instance at that index.
 */
package com.belvivia.moss.contact.newfriends

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class TabPagerAdapter(
    activity: NewFriendsActivity,
    private val fragments: ArrayList<Fragment>,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
