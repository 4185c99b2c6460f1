/*
 * Turns each edit of the search box into a search on the fragment's view model. An empty query
 * clears the list and runs no search. Otherwise the excluded pubkeys and selected contacts are
 * turned into lookup maps, and sourceTag picks which search method runs and which inputs it gets.
 * The calls' return values are not used here.
 */
package com.belvivia.moss.contact.select

import android.text.Editable
import android.text.TextWatcher
import com.belvivia.moss.contact.select.vm.SelectContactSearchVM

class ContactSearchTextWatcher(val fragment: SearchContactFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val kw = s.toString()
        with(fragment) {
            // For example, deleting the last character leaves an empty list until something is
            // typed again.
            if (kw.isEmpty()) {
                listAdapter?.models = emptyList<Any>()
                return
            }
            // Maps each excluded pubkey to itself for fast lookup; duplicate pubkeys collapse into
            // one entry.
            val excludeSet = excludedPubkeys.associateWith { it }
            // This is null when selectedContacts is null, and when two contacts share a pubkey the
            // later one wins.
            val selectedMap = selectedContacts?.associateBy { it.pubkey }
            val delegate = viewModel
            // The search call depends on the select action the screen was opened with
            when (sourceTag) {
                "group_add_member",
                "group_create",
                "group_member_share",
                "group_member_add_member" -> {
                    delegate.searchAndFilter(
                        keyword = null,
                        inputValue = kw,
                        selectedMap = selectedMap, excludeSet = excludeSet
                    )
                }
                "change_group_admin",
                "group_member_create_call",
                "group_minus_member",
                "group_member_add_call" -> {
                    // Only these tags forward sourceTag itself, together with searchKeyword.
                    delegate.searchRoomsFiltered(
                        keyword = searchKeyword,
                        inputValue = kw,
                        selectedMap = selectedMap, excludeSet = excludeSet, sourceTag = sourceTag
                    )
                }
                "share_group_room" -> {
                    delegate.searchDirectContacts(inputValue = kw, forwardRooms = selectedRooms)
                }
                "in_app_forward",
                "share_room" -> {
                    // The share and forward cases use selectedRooms and ignore the exclude and
                    // selection maps built above.
                    SelectContactSearchVM.searchShareRoom(
                        delegate, forwardRooms = selectedRooms, inputValue = kw
                    )
                }
                "share_contact_room" -> {
                    SelectContactSearchVM.searchContacts(
                        delegate, selectedRooms = selectedRooms, inputValue = kw
                    )
                }
                else -> {
                    delegate.searchAndFilter(
                        keyword = searchKeyword,
                        inputValue = kw,
                        selectedMap = selectedMap, excludeSet = excludeSet
                    )
                }
            }
        }
    }

    /**
     * These two callbacks are empty, so each edit triggers exactly one search from
     * afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
