/*
 * Returns the team mixed text layout for any receiver and position, ignoring both arguments.
 */
package com.belvivia.moss.home.adapter

import orzs.faawt.ckj_20260322175801.R

class TeamMixedTextItemBinder : Function2<Any, Int, Int> {
    override fun invoke(
        receiver: Any,
        position: Int
    ): Int = R.layout.recycler_item_team_mixed_text
}
