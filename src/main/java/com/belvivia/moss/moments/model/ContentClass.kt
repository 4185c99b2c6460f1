/*
 * Holds a required url plus optional height, width, cover and duration, all defaulting to null.
 */
package com.belvivia.moss.moments.model

data class ContentClass (
    val height: Long? = null,
    val url: String,
    val width: Long? = null,
    val cover: String? = null,
    val duration: Long? = null
)
