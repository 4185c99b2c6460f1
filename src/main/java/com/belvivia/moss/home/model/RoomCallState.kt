/*
 * Call state of a room; a value of this type is always one of exactly three constants.
 */
package com.belvivia.moss.home.model

enum class RoomCallState {
    NONE,ON_CALL,ON_CALL_IN
}
