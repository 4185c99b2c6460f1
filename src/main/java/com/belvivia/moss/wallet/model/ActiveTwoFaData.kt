/*
 * Holds one nullable Boolean, activeTwoFaResult, so an absent value stays null.
 */
package com.belvivia.moss.wallet.model

data class ActiveTwoFaData(
    val activeTwoFaResult: Boolean?,
)
