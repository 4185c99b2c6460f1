package co.torvavel.util

import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId
import co.torvavel.model.Participants
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

private val participantsJson = Json(builderAction = LenientJsonConfig)

/**
 * Reads the participants JSON of the native client: an object holding the local participant under
 * "local" and every other participant under its id. The local participant is part of [Participants.all].
 */
internal fun String.toParticipants(): Participants {
    val entries = participantsJson.parseToJsonElement(this).jsonObject
    val local = participantsJson.decodeFromJsonElement(Participant.serializer(), entries.getValue("local"))
    val all = HashMap<ParticipantId, Participant>()
    all[local.id] = local
    for ((key, value) in entries) {
        if (key != "local") {
            val participant = participantsJson.decodeFromJsonElement(Participant.serializer(), value)
            all[participant.id] = participant
        }
    }
    return Participants(local, all)
}
