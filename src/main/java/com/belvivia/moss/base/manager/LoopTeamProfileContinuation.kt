/*
 * Requests the team profile once and passes results to TeamProfileCollector. Errors reach an empty
 * handler.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import app.team.TeamRepository

internal suspend fun loopTeamProfile() {
    TeamRepository.teamProfile()
        .catchErrors {
        }.collect(TeamProfileCollector)
}
