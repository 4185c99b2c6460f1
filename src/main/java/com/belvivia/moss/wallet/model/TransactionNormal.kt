/*
 * Pairs an integer title with text content; isCopy defaults to false.
 */
package com.belvivia.moss.wallet.model

data class TransactionNormal(
    val title: Int,
    val content: String,
    val isCopy: Boolean = false
)
