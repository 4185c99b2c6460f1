/*
 * Holds a single integer position, and data class equality compares only that value.
 */
package com.belvivia.moss.base.model.eventbus

data class DeleteMomentsMedia(
    val position: Int
)
