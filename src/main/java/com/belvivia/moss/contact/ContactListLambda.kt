/*
 * Handles two actions from the contact list screen, chosen by type. Type 0 takes an index letter
 * and scrolls the recycler view to that section. Any other type opens AddContactActivity.
 */
package com.belvivia.moss.contact

import androidx.recyclerview.widget.LinearLayoutManager
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.contact.add.AddContactActivity
import com.belvivia.moss.contact.model.IndexHover

internal class ContactListLambda(private val fragment: ContactListFragment, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(type) {
            0 -> {
                val s = p1 as String
                // "*" always goes to position 0. Any other letter goes to the last IndexHover row
                // whose index matches. For example, if the "B" header is at position 5, the list
                // scrolls to 5.
                val position = if (s == "*") {
                    0
                } else {
                    fragment.adapter?.models?.indexOfLast {
                        it is IndexHover && it.index == s
                    } ?: -1
                }
                // A missing adapter or an unknown letter gives -1, and then the list does not
                // move.
                if (position != -1) {
                    (fragment.binding.recyclerView.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(position, 0)
                }
            }
            else -> fragment.activity?.let { activity ->
                ActivityIntents.Builder().apply {
                    // This only runs while the fragment is attached, because it needs a non-null
                    // activity.
                    setTargetClass(activity, AddContactActivity::class.java)
                }.run {
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
