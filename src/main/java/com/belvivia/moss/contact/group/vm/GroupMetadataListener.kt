/*
 * Watches group metadata for the group shown by GroupInfoViewModel. Inserts are handled as updates
 * and deletions are ignored. A matching update sets loadedFlag and, if readyFlag is already set,
 * opens the conversation on the IO dispatcher.
 */
package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.group.listeners.GroupMetadataListener as GroupMetadataObserver

class GroupMetadataListener(
    private val viewModel: GroupInfoViewModel,
    private val loadedFlag: Ref.BooleanRef,
    private val readyFlag: Ref.BooleanRef,
    private val activity: GroupInfoActivity
) : GroupMetadataObserver {

    override fun onInserted(item: GroupMetadata) {
        onUpdated(item)
    }

    override fun onDeleted(item: GroupMetadata) {
    }

    override fun onUpdated(item: GroupMetadata) {
        if (item.id == viewModel.groupId) {
            L.d("onCreate", item.toJson())
            loadedFlag.element = true
            // Both flags are shared references, so whoever else holds loadedFlag sees it set. If
            // readyFlag is still false, this update opens nothing.
            if(readyFlag.element)
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.openConversationCoroutine(activity)
                }
        }
    }
}
