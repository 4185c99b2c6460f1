/*
 * Forwards every value from the view model's events flow into a new RelayDetailStateCollector.
 */
package com.belvivia.moss.my.settings.relaymanager

suspend fun loadDataCollectSuspend(activity: RelayDetailActivity){
    activity.viewModel.events.collect(RelayDetailStateCollector(activity))
}
