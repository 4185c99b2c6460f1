package com.belvivia.moss.contact.vm

import app.contact3.ContactRelationshipStore
import com.belvivia.moss.sdk.model.schema.ContactRelationship

internal class ContactRelationshipHandler(
    private val viewModel: BaseContactApplyAndExternalInfoVM,
    private val targetKey: String
) : ContactRelationshipStore<ContactRelationship> {

        /**
         * Creation is ignored; only updates and removals mark relationship data as ready.
         */
        override fun onCreated(data: ContactRelationship) {
        }

    /**
     * Only entries for this contact count; replace sets nothing unless key 1 is already in
     * results.
     */
    override fun onUpdated(data: ContactRelationship) {
        if (data.targetKey == targetKey) {
            viewModel.results.replace(1, true)
            BaseContactApplyAndExternalInfoVM.notifyIfAllReady(viewModel)
        }
    }

    override fun onRemoved(data: ContactRelationship) {
        if (data.targetKey == targetKey) {
            viewModel.results.replace(1, true)
            BaseContactApplyAndExternalInfoVM.notifyIfAllReady(viewModel)
        }
    }

}
