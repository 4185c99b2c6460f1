/*
 * Pushes each AppUpgrade from AboutVM's update check into its state flow as Success, not its event
 * channel.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.AppUpgrade
import kotlinx.coroutines.flow.FlowCollector

internal class AppUpgradeCollector(
    private val viewModel: AboutVM,
) : FlowCollector<AppUpgrade> {

    override suspend fun emit(value: AppUpgrade) {
        viewModel.stateFlow.emit(UiState.Success(value))
    }
}
