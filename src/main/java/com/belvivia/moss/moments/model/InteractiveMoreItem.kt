/*
 * Wraps a single Int content value; data class equality compares only that value.
 */
package com.belvivia.moss.moments.model

data class InteractiveMoreItem(val content: Int)
