package co.torvavel.model

/**
 * Data for joining a call: the meeting session and the call configuration.
 */
@kotlinx.serialization.Serializable
data class CallJoinData(

    val meetingSession: MeetingSession,

    val callConfig: CallConfiguration
)
