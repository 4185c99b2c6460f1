/*
 * Pairs a transaction detail with its type and status, either of which may be null.
 */
package com.belvivia.moss.wallet.model

data class TransactionCurrencyHeader(val detail:TransactionDetail, val type:TransactionType?, val status:TransactionStatus?)
