/*
 * Holds a symbol plus mutable balance and pubkey; isDetail defaults to false.
 */
package com.belvivia.moss.wallet.model

class WalletHomeHeader constructor(
    val symbol: String,
    var balance: String,
    var pubkey: String,
    val isDetail: Boolean = false
) {

}
