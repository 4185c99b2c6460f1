/*
 * Coroutine body that loads tags and then metadata for one pubkey, reporting missing data through
 * a not-found emitter. Afterwards it registers an apply push observer on the activity.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.observer.ListenerRegistry
import com.belvivia.moss.base.util.FlowUtils
import kotlinx.coroutines.CoroutineScope
import base.BaseActivity2
import app.repo.ContactTagRepo

internal class LoadContactApplyContinuation(
    private val pubkey: String,
    private val owner: BaseActivity2<*, *>,
    private val viewModel: BaseContactApplyAndExternalInfoVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend(scope)
    }

    suspend fun invokeSuspend(scope: CoroutineScope) {
        // collect suspends until the tag flow completes, so the observer below is registered only
        // after that. A flow that never ends leaves it unregistered.
        FlowUtils.b(
            ContactTagRepo.observeTags(pubkey),
            NotFoundErrorEmitter(viewModel)
        ).collect(ContactPubkeyCollector(pubkey, viewModel, scope))
        // The push observer is registered for the owner.
        ListenerRegistry.registerListener(
            owner,
            ApplyPushObserver(
                viewModel = viewModel,
                pubkey = pubkey
            )
        )
    }

}
