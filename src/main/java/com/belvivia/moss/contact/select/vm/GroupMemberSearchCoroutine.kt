/*
 * Fills results for a group member search with the members whose name contains the trimmed text,
 * ignoring case, or, when none match, with the member found by decoding that text as an npub.
 * searchTextBeforeJitter is the key passed to every GroupMemberRepo query. Each member that passes
 * isMemberSelectable becomes a SelectContactItem. The two maps passed in decide whether the item
 * starts selected or is locked.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import app.repo.GroupMemberRepo

fun SelectContactSearchVM.GroupMemberSearchCoroutine(
    searchTextTrimmedJitter: String,
    searchTextBeforeJitter: String?,
    selected: String,
    results: ArrayList<Any>,
    listFixedHeaders: Map<String?, Any?>?,
    conversationRoomCollector: Map<String?, Any?>
) {
    val list = GroupMemberRepo.queryMemberListSafely(searchTextBeforeJitter)
        ?.filter { it.name?.contains(searchTextTrimmedJitter, true) == true }
    val currentNpub = UserManager.getCurrentUser()?.pubkey ?: ""
    val owner = GroupMemberRepo.getGroupOwnerGroupMember(searchTextBeforeJitter)
    val ownerPub = owner?.pubkey
    // When the current user's pubkey equals the owner's, this list is empty; otherwise it holds
    // the group's member contact pubkeys, or null if the repo returns null.
    val memberPubkeys = if (ownerPub == currentNpub) emptyList() else GroupMemberRepo.getGroupMemberContact(searchTextBeforeJitter)?.mapNotNull { it.pubkey }
    
    
    if (!list.isNullOrEmpty()) {
        list.forEach { member ->
            if (isMemberSelectable(selected, member.pubkey, ownerPub, memberPubkeys)) {
                // Only name matches get a Divider(2) before them; the npub fallback below adds its
                // item without one.
                results.add(Divider(2))
                val selectContactItem = member.toSelectContactItemDto()
                selectContactItem.isSelect = listFixedHeaders?.get(selectContactItem.pubkey) != null
                selectContactItem.isEnable = conversationRoomCollector[selectContactItem.pubkey] == null
                // A pubkey present in conversationRoomCollector makes the item disabled, forces it
                // selected and stamps it with the current time.
                if (!selectContactItem.isEnable) {
                    selectContactItem.isSelect = true
                    selectContactItem.time = System.currentTimeMillis()
                }
                results.add(selectContactItem)
            }
        }
    }else{
        // Runs only when no name matched. Text that does not decode as an npub leaves results
        // unchanged.
        val hexPubkey = EncodingUtils.npubToHex(searchTextTrimmedJitter)
        if(hexPubkey!=null){
            val groupMember = GroupMemberRepo.queryGroupMemberByHexKey(searchTextBeforeJitter, hexPubkey)
            if(groupMember!=null&&!groupMember.pubkey.isNullOrEmpty()){
                if(isMemberSelectable(selected,groupMember.pubkey,ownerPub,memberPubkeys)){
                    val selectContactItem = groupMember.toSelectContactItemDto()
                    selectContactItem.isSelect = listFixedHeaders?.get(selectContactItem.pubkey) != null
                    selectContactItem.isEnable = conversationRoomCollector[selectContactItem.pubkey] == null
                    if (!selectContactItem.isEnable) {
                        selectContactItem.isSelect = true
                        selectContactItem.time = System.currentTimeMillis()
                    }
                    results.add(selectContactItem)
                }
                
            }
        }
        
    }
}
