/*
 * Collects the view model's stateFlow3 into a ContactUserMetadataCollector bound to this fragment.
 */
package com.belvivia.moss.contact

internal suspend fun ContactListFragment.collectContactList() {
    viewModel.stateFlow3.collect(
        ContactUserMetadataCollector(this)
    )
}
