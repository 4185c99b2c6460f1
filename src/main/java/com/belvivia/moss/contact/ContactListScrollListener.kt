/*
 * Keeps the contact slider's highlighted letter in step with the first visible row of a
 * RecyclerView as it scrolls. On each scroll event it looks up that row in the items list given at
 * construction, which must follow the adapter's order. It then sends the slider either an index
 * header's letter or a contact's letter.
 */
package com.belvivia.moss.contact

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import java.util.ArrayList

class ContactListScrollListener(
    private val fragment: ContactListFragment,
    private val items: List<Any>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        var currentLetter = ""
        // The cast throws if the RecyclerView uses any layout manager other than a
        // LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pos = layoutManager.findFirstVisibleItemPosition()
        // Position 0 and NO_POSITION (-1, when no row is visible) both go to the else branch,
        // which clears the slider with an empty letter.
        if (pos > 0) {
            val item = items[pos]
            // A row of any other type leaves the slider's current letter unchanged.
            if (item is IndexHover) {
                fragment.binding.contactSlider.setCurrentLetter(item.index)
            } else if (item is ContactItemDto) {
                currentLetter = item.letter ?: ""
                fragment.binding.contactSlider.setCurrentLetter(currentLetter)
            }
        } else {
            fragment.binding.contactSlider.setCurrentLetter(currentLetter)
        }


    }

}
