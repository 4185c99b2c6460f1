/*
 * Holds one public and private key pair as strings; toString prints both.
 */
package com.belvivia.moss.sdk.nostr.model

data class Keys(val pubkey: String, val privkey: String) {
  override fun toString(): String {
    return "Keys(pubkey=$pubkey, privkey=$privkey)"
  }
}
