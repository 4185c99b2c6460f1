/*
 * Serves pager pages from a pre-built fragment list, returning the stored instance for each
 * position instead of creating a new one.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BeneficiaryPagerAdapter(
    activity: BeneficiaryAccountActivity,
    val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(activity)
{

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

}
