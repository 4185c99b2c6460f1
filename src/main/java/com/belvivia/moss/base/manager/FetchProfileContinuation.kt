package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.res.FetchEventsRequest
import relayapi.RelayRepository

/**
 * Profile events are passed to then.filter as they arrive.
 */
internal suspend fun ActionDispatcher.fetchProfile(
    profiles: List<PublicKey>,
    then: GroupUpdateSuccessCallback
) {
    val fetchEvent = FetchEventsRequest(profiles)
    RelayRepository.fetchEvents(fetchEvent)
        .catchErrors {
            // On failure the same profiles are queued again, so they can be fetched on a later
            // attempt.
            enqueueProfiles(profiles)
        }.collect { profile ->
            then.filter(profile)
        }
}
