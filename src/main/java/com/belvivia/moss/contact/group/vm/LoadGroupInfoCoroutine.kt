/*
 * Fetches the bot profile and hands each result to BotKeySaver; errors are ignored.
 */
package com.belvivia.moss.contact.group.vm

import app.bot.BotRepository
import app.bot.getBotProfile
import com.belvivia.moss.base.util.FlowUtils

suspend fun loadGroupInfoCoroutine() {
    val profiles = BotRepository.getBotProfile()
    FlowUtils.catchError(profiles) { }
        .collect(BotKeySaver)
}
