/*
 * Orders GroupMemberCall entries so that joined members come before everyone else.
 */
package app.call.adapter

import co.torvavel.model.CallState
import com.belvivia.moss.call.model.GroupMemberCall
import kotlin.comparisons.compareValues

object CalleeStateComparator : Comparator<GroupMemberCall> {
    override fun compare(a: GroupMemberCall, b: GroupMemberCall): Int {
        // Arguments are swapped: with a joined and b not, this compares false to true and returns
        // a negative result, so a sorts first.
        return compareValues(
            b.getCallState() == CallState.joined,
            a.getCallState() == CallState.joined
        )
    }
}
