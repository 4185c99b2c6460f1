package com.belvivia.moss.base.model

/**
 * List row shown in place of a list that failed to load: an image and the error text.
 */
data class StatusErrorItem(
    val errorImageRes: Int,
    val content: String,
)
