/*
 * Timer task that, on each run, launches loopTeamProfile in giftScope without waiting for it.
 */
package com.belvivia.moss.base.manager

import kotlinx.coroutines.launch
import java.util.TimerTask

internal class PeriodicSyncTimer : TimerTask() {
    override fun run() {
        GroupOperateManager.giftScope.launch {
            loopTeamProfile()
        }
    }
}
