/*
 * Keeps the strip of chosen recipients in step with selection toggles from the contact and
 * conversation lists. Each toggle copies the strip's current list, adds or removes the item, sorts
 * it by time, hands it back to the adapter and scrolls to the end. The result is then mirrored
 * into the activity's selection and confirm button. The ObjectRef holders reach fragments that may
 * not exist yet, so each is skipped while empty. The item's own isSelect flag picks add or remove,
 * while the isSelect argument decides whether other lists are updated.
 */
package com.belvivia.moss.contact.select

import com.drake.brv.BindingAdapter
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.contact.ContactSelectionCallback
import com.belvivia.moss.contact.SelectConversationRoomPredicate
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R

class SelectContactListener(
    val adapter: BindingAdapter,
    val contactListFragment: ContactListFragment,
    val activity: SelectContactActivity,
    val searchHolder: Ref.ObjectRef<SearchContactFragment?>,
    val leftListHolder: Ref.ObjectRef<ContactListFragment?>,
    val rightListHolder: Ref.ObjectRef<ContactListFragment?>
) : ContactSelectionCallback {

    override fun onLimitReached() {
        // The alert text embeds the remote-configured maximum of shared chats.
        val maxSelection = RemoteConfigUtils.chatConfig.maxNumberOfSharedChats
        val msg = activity.getString(R.string.se_recipient_limit_alert_android, maxSelection.toString())
        val text = activity.getString(R.string.universal_ok_button)
        LimitAlertFragment.newInstance(msg, text).show(activity.supportFragmentManager, "LimitAlertFragment")
    }

    override fun onContactSelectionChanged(isSelect: Boolean, item: SelectContactItem) {
        // The copy keeps the adapter's current list untouched until it is handed back; a missing
        // list starts empty.
        val items = adapter.u?.toMutableList() ?: ArrayList()
        if (item.isSelect) {
            items += item
        } else {
            // Removes every contact entry with this pubkey and leaves conversation entries alone,
            // because the predicate's kind 0 skips non-contacts.
            items.removeAll(PubkeyMatchPredicate(item, 0))
        }
        searchHolder.element?.updateContactSelection(item)
        // The sort puts the largest time last, which is the position the scroll below targets.
        if (items.size > 1) {
            items.sortWith(ContactTimeComparator<Any?>())
        }
        adapter.N(items)
        // Scrolls to the newest entry; with an empty list -1 (no position) scrolls nowhere.
        activity.getBinding().selectedContactsRecycler.scrollToPosition(items.size - 1)
        // Only contacts go into the activity's contact selection, but the confirm button below
        // counts every entry in the strip.
        activity.selectedContacts = ArrayList(items.filterIsInstance<SelectContactItem>())
        activity.updateConfirmButton(items.size)
        if (isSelect) {
            val contactItems = activity.selectedContacts
            val pks = activity.selectedPubkeys
            val contactMap = contactItems?.associateBy { (it as SelectContactItem).pubkey }
            // The map sends each pubkey to itself and is used only as a lookup set.
            val pkMap = pks.associate { it1 -> it1 to it1 }
            // 同步联系人列表中的选中与可选状态
            val fragmentItems = contactListFragment.adapter?.u?.toMutableList()
            fragmentItems?.forEach {
                // Disabled items keep their flags. An enabled item is selected if it is in the
                // current selection. Failing that, a pubkey from selectedPubkeys selects it and
                // disables it; for example, a key only in selectedPubkeys ends as selected and
                // disabled, and a key in neither ends as unselected and enabled.
                if (it is SelectContactItem && it.isEnable) {
                    it.isSelect = contactMap?.get(it.pubkey) != null
                    if (!it.isSelect) {
                        it.isSelect = pkMap[it.pubkey] != null
                        it.isEnable = !it.isSelect
                    }
                }
            }
            contactListFragment.adapter?.N(fragmentItems)
        }
    }

    override fun onConversationSelectionChanged(isSelect: Boolean, item: SelectConversationRoomItem) {
        val items = adapter.u?.toMutableList() ?: ArrayList()
        if (item.isSelect) {
            items += item
        } else {
            // Removes the entries that SelectConversationRoomPredicate matches for this room.
            items.removeAll(SelectConversationRoomPredicate(item, 1))
        }
        if (items.size > 1) {
            items.sortWith(ConversationRoomTimeComparator<Any?>())
        }
        adapter.N(items)
        activity.selectedConversations = ArrayList(items.filterIsInstance<SelectConversationRoomItem>())
        activity.updateConfirmButton(items.size)
        activity.getBinding().selectedContactsRecycler.scrollToPosition(items.size - 1)
        if (isSelect) {
            // Every list that holds rooms gets the toggle, so the same room shows the same state
            // in each.
            leftListHolder.element?.toggleItemSelection(item)
            rightListHolder.element?.toggleItemSelection(item)
            searchHolder.element?.updateRoomSelection(item)
            contactListFragment.toggleItemSelection(item)
        }
    }

    override fun getSelectedCount(): Int {
        // Counts selected conversations only; before any are set the count is 0.
        return activity.selectedConversations?.size ?: 0
    }
}
