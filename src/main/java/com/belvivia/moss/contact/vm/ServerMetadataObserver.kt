/*
 * Reloads the contact list 300 ms after a server metadata row is deleted, passing the fragment's
 * selectAction; inserts and updates are ignored.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import app.metadata.ServerMetadataListener

internal class ServerMetadataObserver(
    private val viewModel: ContactListVM,
    private val fragment: ContactListFragment,
) : ServerMetadataListener {
    override fun onInserted(item: ServerMetadata) {
    }

    override fun onUpdated(item: ServerMetadata) {
    }

    override fun onDeleted(item: ServerMetadata) {
        viewModel.updateShowName(300, fragment.selectAction)
    }
}
