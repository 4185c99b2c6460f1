/*
 * Pairs an integer media type with untyped content that callers must cast.
 */
package com.belvivia.moss.moments.model

data class MomentsMediaData(
    val type: Int,
    val content: Any
)
