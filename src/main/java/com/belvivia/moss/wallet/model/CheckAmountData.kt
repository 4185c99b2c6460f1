/*
 * Holds a single non-null flag telling whether an amount check passed.
 */
package com.belvivia.moss.wallet.model

data class CheckAmountData(val isPassVerify: Boolean)
