/*
 * Signs and verifies Schnorr signatures through one shared secp256k1 instance.
 */
package com.belvivia.moss.sdk.nostr.data.utils

import com.belvivia.moss.sdk.util.L
import fr.acinq.secp256k1.Secp256k1

object SchnorrUtils {
    val secp256k1 = Secp256k1.get()

    fun sign(data: ByteArray, privKey: ByteArray): ByteArray {
        // Null auxiliary randomness is passed to the signing call.
        return secp256k1.signSchnorr(data, privKey, null)
    }

    fun verifySignature(signature: ByteArray, data: ByteArray, pubKey: ByteArray): Boolean {
        return try {
            secp256k1.verifySchnorr(signature, data, pubKey)
        } catch (ex: Exception) {
            ex.printStackTrace()
            L.e(ex)
            false
        }
    }
}
