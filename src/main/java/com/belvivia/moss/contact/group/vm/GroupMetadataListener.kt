package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import listener.DataListener

class GroupMetadataListener(
    private val viewModel: GroupInfoViewModel,
    private val loadedFlag: Ref.BooleanRef,
    private val readyFlag: Ref.BooleanRef,
    private val activity: GroupInfoActivity
) : DataListener<GroupMetadata> {

    override fun onStart(data: GroupMetadata) {
    }

    override fun onStop(data: GroupMetadata) {
    }

    /**
     * Metadata for other groups is ignored.
     */
    override fun onRefresh(data: GroupMetadata) {
        if (data.id == viewModel.groupId) {
            L.d("onCreate", data.toJson())
            // Marks the metadata as loaded; the conversation opens now only if readyFlag is
            // already set, so it is opened once both flags are true.
            loadedFlag.element = true
            if(readyFlag.element)
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.openConversationCoroutine(activity)
                }
        }
    }
}
