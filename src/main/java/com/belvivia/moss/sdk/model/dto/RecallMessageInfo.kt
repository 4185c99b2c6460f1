/*
 * Holds a recall time and an optional recall type, and compares them by value.
 */
package com.belvivia.moss.sdk.model.dto

data class RecallMessageInfo(
    var recallAt:Long,
    var recallType:Int?
)
