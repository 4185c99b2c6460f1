/*
 * Picks a target: either everyone, via the single All object, or one participant by ID.
 */
package co.torvavel.model

sealed class Recipient {
    object All : Recipient()

    data class Participant(
        val id: ParticipantId
    ) : Recipient()
}
