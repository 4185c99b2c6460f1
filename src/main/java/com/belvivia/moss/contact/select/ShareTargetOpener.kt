/*
 * Reacts to a chosen share target type by opening the matching screen and storing it in a shared
 * ref that the other listeners read. The two room types open a contact list through the activity,
 * with this opener as the pair callback, so choices made there come back here. Any other type
 * opens the search fragment.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.contact.ContactPairCallback
import com.belvivia.moss.contact.ContactSelectionCallback
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R

class ShareTargetOpener(
    private val shareGroupRoomRef: Ref.ObjectRef<ContactListFragment?>,
    private val activity: SelectContactActivity,
    private val navigator: ContactSelectionCallback,
    private val shareContactRoomRef: Ref.ObjectRef<ContactListFragment?>,
    private val searchFragmentRef: Ref.ObjectRef<SearchContactFragment?>
) : ContactPairCallback {
    override fun onPairSelected(source: String, type: String) {
        val isGroup = type == "share_group_room"
        if (isGroup) {
            shareGroupRoomRef.element = activity.showContactListFragment(navigator, this, "share_group_room")
        } else if (type == "share_contact_room") {
            shareContactRoomRef.element = activity.showContactListFragment(navigator, this, "share_contact_room")
        } else {
            // The search fragment receives the activity's current selections, using empty lists
            // when those are null, along with the source string as sourceTag.
            val searchFragment = SearchContactFragment().apply {
                searchKeyword = this@ShareTargetOpener.activity.groupId
                // A non-null list is passed as the same object, so the fragment's changes show up
                // in the activity's list.
                selectedContacts = this@ShareTargetOpener.activity.selectedContacts ?: arrayListOf()
                contactDelegate = navigator
                excludedPubkeys = this@ShareTargetOpener.activity.selectedPubkeys
                selectedRooms = this@ShareTargetOpener.activity.selectedConversations ?: arrayListOf()
                sourceTag = source
            }
            searchFragmentRef.element = searchFragment
            // The fragment is added, not replaced, over the root and put on the back stack, so
            // going back removes the search and shows the screen beneath it again.
            activity.supportFragmentManager.beginTransaction().add(
                R.id.select_contact_root,
                searchFragment
            ).addToBackStack(null).commit()
        }
    }
}
