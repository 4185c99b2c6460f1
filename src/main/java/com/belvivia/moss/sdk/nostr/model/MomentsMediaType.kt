/*
 * Three moments media kinds, each carrying an integer code from zero to two.
 */
package com.belvivia.moss.sdk.nostr.model

enum class MomentsMediaType(val type:Int)  {
    ADD(0),IMAGE(1),VIDEO(2)
}
