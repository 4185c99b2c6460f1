/*
 * Cache modes keyed by string; typeOf returns NORMAL for any unmatched type, such as "1".
 */
package com.belvivia.moss.sdk.model

enum class HttpCacheType(val type: String) {
    NORMAL("0"),
    MOMENTS_SQUARE_FIRST_PAGE("2");//cache moments square first page

    companion object {
        fun typeOf(type: String) = entries.firstOrNull { it.type == type } ?: NORMAL
    }
}
