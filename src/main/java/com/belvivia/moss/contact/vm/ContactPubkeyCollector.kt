/*
 * For each tag list from the tag flow, collects the user's metadata flow and hands both the tags
 * and the metadata to an external-info collector. Because collect suspends until the metadata flow
 * ends, the next tag emission waits for it.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.util.FlowUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.repo.UserMetadataRepo

internal class ContactPubkeyCollector<T>(
    private val pubkey: String,
    private val viewModel: BaseContactApplyAndExternalInfoVM,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val tags = value as List<*>
        val viewModel = viewModel
        FlowUtils.b(
            UserMetadataRepo.observeUserMetadata(pubkey),
            NotFoundErrorEmitter(viewModel)
        ).collect(ExternalInfoCollector(scope, viewModel, tags as List<String>))
    }
}
