/*
 * Enumerates three file purposes: avatar, chat and moments.
 */
package com.belvivia.moss.sdk.model.req

enum class FilePurpose {
    AVATAR,
    CHAT,
    MOMENTS
}
