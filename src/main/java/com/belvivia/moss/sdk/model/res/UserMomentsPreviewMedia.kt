/*
 * Pairs a raw Int type code with the UserMomentsPreviewMediaData it describes.
 */
package com.belvivia.moss.sdk.model.res

data class UserMomentsPreviewMedia(
    val type: Int,
    val content: UserMomentsPreviewMediaData
)
