/*
 * Defines the two states a call member can be in: calling or pending.
 */
package com.belvivia.moss.sdk.model.res

/** 通話成員狀態 */
enum class CallMemberState {
    calling, pending
}
