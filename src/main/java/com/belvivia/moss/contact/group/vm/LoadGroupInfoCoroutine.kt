package com.belvivia.moss.contact.group.vm

import app.bot.BotRepository
import com.belvivia.moss.base.util.FlowUtils

/**
 * Errors are swallowed, so a failed key fetch leaves the current user unchanged.
 */
suspend fun loadGroupInfoCoroutine() {
    val profiles = BotRepository.getGenerateKeys()
    FlowUtils.catchError(profiles) { }
        .collect(BotKeySaver)
}
