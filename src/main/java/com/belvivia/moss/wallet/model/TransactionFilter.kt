/*
 * One filter option; isSelect is a var, so selection can change in place.
 */
package com.belvivia.moss.wallet.model

data class TransactionFilter(
    val title: String,
    val content: String,
    val type: String,
    var isSelect: Boolean
)
