/*
 * Holds a token id, symbol, numeric chainId and address; as a plain class it is compared by
 * reference.
 */
package com.belvivia.moss.wallet.model

class PayInData(val tokenId: String, val symbol: String, val chainId: Long, val address: String)
