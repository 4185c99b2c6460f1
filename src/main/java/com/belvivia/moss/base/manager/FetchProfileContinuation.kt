/*
 * Fetches relay profile events for the given keys and passes each emitted profile to the callback.
 * If the flow fails, it falls back to the group manager's profile fetch with no callback.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.res.FetchEventsRequest
import com.belvivia.moss.sdk.nostr.model.Filter
import app.bot.BotRepository as RelayRepository
import app.bot.fetchProfileEvents

internal suspend fun ActionDispatcher.fetchProfile(
    profiles: List<String>,
    then: GroupUpdateSuccessCallback
) {
    val fetchEvent = FetchEventsRequest(listOf(Filter.createProfileFilter(profiles)))
    RelayRepository.fetchProfileEvents(fetchEvent)
        .catchErrors {
            GroupOperateManager.fetchProfiles(profiles, null)
        }.collect { profile ->
            then(profile)
        }
}
