/*
 * Follows ViewPager2 page selection and selects the tab strip tab at the same position. This
 * happens only when the fragment list has a fragment at that index.
 */
package com.belvivia.moss.contact.newfriends

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

internal class TabPageChangeListener(
    private val activity: NewFriendsActivity,
    private val fragments: ArrayList<Fragment>,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        for (fragment in fragments) {
            if (fragments.indexOf(fragment) == position) {
                activity.binding.tab.selectTab(activity.binding.tab.getTabAt(position))
            }
        }
    }
}
