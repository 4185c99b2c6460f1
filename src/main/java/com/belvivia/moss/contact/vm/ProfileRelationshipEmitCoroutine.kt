/*
 * Defers a call that starts observing a profile's relationship with pubkey.
 */
package com.belvivia.moss.contact.vm

class ProfileRelationshipEmitCoroutine(
    private val viewModel: ProfileVM,
    private val pubkey: String,
) {
    suspend operator fun invoke() {
        ProfileVM.observeRelationship(viewModel, pubkey)
    }
}
