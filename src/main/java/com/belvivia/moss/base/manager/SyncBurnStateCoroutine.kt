/*
 * Fetches burn status for messages in batches of 20 rumor IDs, sending either the rumor IDs
 * themselves or the gift-wrapper IDs found through the extension repository. Each response updates
 * BurnManager and then the optional view model, and request errors go to syncBurnStateError.
 */
package com.belvivia.moss.base.manager

import app.group.api.BurnRepository
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.home.conversation.vm.MessageListUpdater
import com.belvivia.moss.sdk.model.req.BurnStatusReq
import app.repo.GroupMessageExtensionRepo

internal suspend fun syncBurnState(
    rumorIds: List<String>?, useExtensionLookup: Boolean, viewModel: MessageListUpdater?
) {
    if (rumorIds == null) return
    rumorIds.chunked(20).forEach { subRumorIds ->

        val filterIds = if (useExtensionLookup) {
            GroupMessageExtensionRepo.queryExtensionsByRumorIds(subRumorIds)?.mapNotNull { it.giftWrapperId }
        } else {
            subRumorIds.toList()
        }

        // A batch with no matching extensions or wrapper IDs sends no request.
        if (!filterIds.isNullOrEmpty()) {
            val request = BurnStatusReq(filterIds)
            BurnRepository.getBurnStatus(request)
                .catchErrors { syncBurnStateError(it) }
                .collect { res ->
                    BurnManager.syncBurnStatus(res.results)
                    viewModel?.invoke(res.results)
                }
        }
    }
}
