/*
 * Pairs each moments item kind with its lowercase type string.
 */
package com.belvivia.moss.base.model

enum class WsMomentsType(val type: String) {
    LIKE("like"),
    REPLY("reply"),
    POST("post"),
}
