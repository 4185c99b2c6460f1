/*
 * Lists two feed paging directions, each carrying a lowercase string, "next" or "forward".
 */
package com.belvivia.moss.sdk.model.req

enum class FeedDirection(val direction: String) {
    NEXT("next"),
    FORWARD("forward")
}
