/*
 * Holds group metadata content, and genName, genNotice and genPicture NIP-44 v2 encrypt their
 * fields to metadataEncryptPubkey.
 */
package com.belvivia.moss.sdk.model.req

import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2

data class GroupMetaDataContentReq(
    val requireReview: Boolean,
    val metadataEncryptPubkey: String,
)
{
    /**
     * Stays unset until genName runs or it is assigned directly, and reading it before then
     * throws.
     */
    lateinit var name: String
    var notice: String? = null
    var picture: String? = null
    var encryptedGenkeyWithClientKey: String? = null

    var createdAt: Long? = null

    var isDisbanded: Boolean? = null

    fun genName(n: String, genPriKey: String)
    {
        name = Nip44v2.encrypt(n, genPriKey, metadataEncryptPubkey).encodePayload()
    }

    fun genNotice(n: String?, genPriKey: String?)
    {
        // A null key returns early and leaves any earlier notice untouched.
        genPriKey?: return

        notice = n?.let {
            // An empty notice is kept as an empty string and is not encrypted.
            if (it.isEmpty()) return@let it
            Nip44v2.encrypt(it, genPriKey, metadataEncryptPubkey).encodePayload()
        }
    }

    fun genPicture(p: String?, genPriKey: String)
    {
        // Unlike an empty notice, an empty picture becomes null.
        picture = p?.let { if ( it.isEmpty()) null else Nip44v2.encrypt(it, genPriKey, metadataEncryptPubkey).encodePayload() }
    }
}
