package com.belvivia.moss.wallet.model

/**
 * Result of setting the daily limit; the server sends no fields.
 */
class VerifyPassAmountData
