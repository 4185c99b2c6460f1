/*
 * Holds one mutable tip string; equality is by identity, not content.
 */
package com.belvivia.moss.wallet.model

class WalletHomeSecurityTip constructor(
    var tip: String
) {

}
