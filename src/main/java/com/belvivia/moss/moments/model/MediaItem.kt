/*
 * One media entry: a ContentClass payload paired with a Long type code.
 */
package com.belvivia.moss.moments.model

data class MediaItem(
    val content: ContentClass,
    val type: Long
)
