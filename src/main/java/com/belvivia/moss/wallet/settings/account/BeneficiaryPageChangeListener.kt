/*
 * Keeps the tab bar in step with the pager. When a page is selected, the tab at the same position
 * is selected, but only if a fragment exists at that index.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

class BeneficiaryPageChangeListener(
    val activity: BeneficiaryAccountActivity,
    val fragments: ArrayList<Fragment>
) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragments.forEach {
            if (fragments.indexOf(it) == position)
                activity.binding.tabBar.selectTab(activity.binding.tabBar.getTabAt(position))
        }
    }

}
