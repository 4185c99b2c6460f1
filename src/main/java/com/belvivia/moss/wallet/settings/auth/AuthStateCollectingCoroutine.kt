/*
 * Sends each event from the view model's event channel to an AuthStateCollector for this fragment.
 */
package com.belvivia.moss.wallet.settings.auth

suspend fun AuthFragment.collectAuthState() {
    val f = viewModel.eventChannel
    f.collect(AuthStateCollector(this))
}
