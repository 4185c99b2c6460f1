package com.belvivia.moss.sdk.model.res

/** Server state of a burn-after-reading message. */
enum class BurnResStatus(val value: Int) {
    UNREAD(0),
    READ(1),
    EXPIRED(2),
}
