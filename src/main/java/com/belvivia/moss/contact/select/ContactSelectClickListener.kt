/*
 * Handles a tap on an entry in the adapter that holds the chosen contacts and rooms: the tapped
 * item is deselected everywhere it appears and removed from this adapter. The fragment refs are
 * read at tap time, so any fragment that has not been opened yet is skipped. After the removal,
 * the activity's selected lists and the confirm button count are rebuilt from the entries that
 * remain.
 */
package com.belvivia.moss.contact.select

import com.drake.brv.BindingAdapter
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import kotlin.jvm.internal.Ref

class ContactSelectClickListener(
    private val adapter: BindingAdapter,
    private val contactListFragment: ContactListFragment,
    private val activity: SelectContactActivity,
    private val searchFragmentRef: Ref.ObjectRef<SearchContactFragment?>,
    private val conversationsFragmentRef: Ref.ObjectRef<ContactListFragment?>,
    private val contactsFragmentRef: Ref.ObjectRef<ContactListFragment?>
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override operator fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        when (val item = holder.getModel<Any>()) {
            is SelectContactItem -> {
                // This works on a copy of the contact list and assigns it back below. Every row
                // with the same pubkey is toggled, not only the first one.
                val contactsList = contactListFragment.adapter?.models?.toMutableList()

                contactsList?.filter {
                    it is SelectContactItem && it.pubkey == item.pubkey
                }?.forEach {
                    (it as SelectContactItem).toggleSelect()
                }
                contactListFragment.adapter?.models = contactsList

                // The flag is forced to false rather than toggled, so the search fragment mirrors
                // a deselection and drops this pubkey from its own selected list.
                item.isSelect = false
                searchFragmentRef.element?.updateContactSelection(item)
                // The item is removed from a copy, and the copy is assigned back so the adapter
                // receives a new list.
                val models = adapter.models?.toMutableList()
                models?.remove(item)
                adapter.models = models
                adapter.notifyItemChanged(holder.layoutPosition)
                val selectedList = adapter.models?.filterIsInstance<SelectContactItem>()
                // An empty result is stored as null, not as an empty list; for example, removing
                // the only chosen contact leaves selectedContacts null.
                activity.selectedContacts =
                    selectedList?.let { if (it.isEmpty()) null else ArrayList(it) }
                // The count covers every remaining entry, contacts and rooms together, and is null
                // if the adapter has no models.
                activity.updateConfirmButton(
                    adapter.models?.size
                )
            }

            is SelectConversationRoomItem -> {
                // The room is cleared on the main list, on the group and contact room lists if
                // they have been opened, and in search.
                item.isSelect = false
                contactListFragment.toggleItemSelection(item)

                conversationsFragmentRef.element?.toggleItemSelection(item)
                contactsFragmentRef.element?.toggleItemSelection(item)
                searchFragmentRef.element?.updateRoomSelection(item)

                val models = adapter.models?.toMutableList()
                models?.remove(item)
                adapter.models = models

                // Unlike the contact branch, this filters the local copy, which already equals the
                // adapter's new models.
                val selectedList = models?.filterIsInstance<SelectConversationRoomItem>()
                activity.selectedConversations =
                    selectedList?.let { if (it.isEmpty()) null else ArrayList(it) }

                adapter.notifyItemChanged(holder.layoutPosition)
                activity.updateConfirmButton(
                    adapter.models?.size
                )
            }
        }
    }
}
