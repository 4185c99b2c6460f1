/*
 * Lists push format versions with their integer values; PushMessage defaults to V2.
 */
package com.belvivia.moss.base.firebase.model

enum class PushVersion(val value: Int) {
    V1(1),
    V2(2),
}
