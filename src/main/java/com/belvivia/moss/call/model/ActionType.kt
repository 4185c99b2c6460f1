/*
 * Kinds of call control: mic, camera, speaker, reject and answer.
 */
package com.belvivia.moss.call.model

enum class ActionType {
    MIC,
    CAMERA,
    SPEAKER,
    REJECT,
    ANSWER
}
