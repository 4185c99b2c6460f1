/*
 * Maps the integer codes 100 and 101 to the two forward kinds, MULTI and LINK.
 */
package com.belvivia.moss.home.model

enum class ForwardMessageType(val value: Int) {
    MULTI(100),
    LINK(101);

    companion object {
        fun valueOf(value: Int?): ForwardMessageType? {
            // Returns null for a null code or any unmatched code; for example, 101 gives LINK and
            // 102 gives null.
            return entries.firstOrNull { value != null && it.value == value }
        }
    }
}
