/*
 * Marks source 1 of the view model as done when an update or deletion concerns the tracked pubkey,
 * then checks whether all sources are ready. Inserts are ignored.
 */
package com.belvivia.moss.contact.vm

import app.contact3.ContactRelationshipStore
import com.belvivia.moss.sdk.model.schema.ContactRelationship

internal class ContactRelationshipHandler(
    private val viewModel: BaseContactApplyAndExternalInfoVM,
    private val targetKey: String
) : ContactRelationshipStore {

        override fun onInserted(item: ContactRelationship) {
        }

    override fun onUpdated(item: ContactRelationship) {
        if (item.targetKey == targetKey) {
            // ConcurrentHashMap.replace only changes an existing key, so this has no effect unless
            // key 1 was put into results beforehand.
            viewModel.results.replace(1, true)
            BaseContactApplyAndExternalInfoVM.notifyIfAllReady(viewModel)
        }
    }

    override fun onDeleted(item: ContactRelationship) {
        if (item.targetKey == targetKey) {
            viewModel.results.replace(1, true)
            BaseContactApplyAndExternalInfoVM.notifyIfAllReady(viewModel)
        }
    }

}
