package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * hidden counts a subset of present, so present minus hidden gives non-hidden participants.
 */
@Serializable
data class ParticipantCounts(
  /**
   * The number of present participants in the room (this includes local participant).
   *
   * e.g.: if one guest and one owner are in the room, `present` is 2.
   */
  val present: Int,
  /**
   * The number of present participants that are in a hidden state.
   *
   * e.g.: if one guest is in the room, and one owner is in the room and streaming to an RTMP
   * endpoint, `hidden` is 1.
   */
  val hidden: Int,
)
