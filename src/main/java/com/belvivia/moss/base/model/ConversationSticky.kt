/*
 * Mutable holder for an optional sticky count, null until assigned.
 */
package com.belvivia.moss.base.model

data class ConversationSticky(
    var count: Int? = null
)
