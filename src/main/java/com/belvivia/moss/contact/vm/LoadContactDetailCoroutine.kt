/*
 * Loads profile metadata for one pubkey from the local store. Each value goes to
 * MetadataCollector, and database errors go to LoadFromDbErrorCoroutine.
 */
package com.belvivia.moss.contact.vm

import app.repo.UserMetadataRepo
import com.belvivia.moss.sdk.nostr.data.subscriber.impl.MossSubscriber
import com.belvivia.moss.base.util.catchDBException as catchAndEmit
import com.belvivia.moss.contact.ProfileActivity

internal class LoadContactDetailCoroutine(
    private val viewModel: ProfileVM,
    private val pubkey: String,
    private val activity: ProfileActivity
) {
    suspend operator fun invoke() {
        UserMetadataRepo
            .observeUserMetadata(pubkey)
            .catchAndEmit(LoadFromDbErrorCoroutine(viewModel))
            .collect(MetadataCollector(viewModel, pubkey)
            )
        // Reached only after the metadata flow completes, because collect suspends until then.
        MossSubscriber.subscribeFullProfile(pubkey)
    }
}
