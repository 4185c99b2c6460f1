/*
 * Turns a typed npub keyword into one add-contact result. The keyword is converted to hex and
 * looked up in ContactRepo, and a SearchItem or the stored contact is put in a list that
 * emitAddContactResults publishes on the main thread.
 */
package com.belvivia.moss.search

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.search.model.SearchItem
import app.repo.ContactRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 添加联系人
 */
fun addContact(
    keyword: String,
    viewModel: SearchVM,
) {
    val searchList = ArrayList<Any>()
    val hexKeyword = EncodingUtils.npubToHex(keyword)
    // If conversion yields null, the elvis branch gives the list to addEmptyItem at index 0
    // instead.
    hexKeyword?.let {
        val contactItem = ContactRepo.queryContactItem(it)
        if (contactItem == null) {
            searchList.add(SearchItem(keyword))
        } else {
            // A stored contact with no pubkey is shown as a SearchItem holding the npub re-encoded
            // from the hex key.
            if (contactItem.pubkey.isNullOrEmpty()) {
                searchList.add(SearchItem(EncodingUtils.hexToNpub(it)))
            } else {
                searchList.add(contactItem)
            }
        }
    } ?: androidx.databinding.UiHelpers.addEmptyItem(0, searchList)
    // 将结果发送给UI线程
    viewModel.viewModelScope.launch(Dispatchers.Main) {
        emitAddContactResults(viewModel, searchList)
    }
}
