/*
 * Holds source, target and rate as strings, so the rate stays text and is not parsed here.
 */
package com.belvivia.moss.wallet.model

data class Market(
    val source: String,
    val target: String,
    val rate: String
)
