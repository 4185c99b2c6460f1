/*
 * Builds a group metadata update from a version, an encryption pubkey and an event list, plus
 * optional fields. The gen methods NIP-44 v2 encrypt name, notice and picture to
 * metadataEncryptPubkey.
 */
package com.belvivia.moss.sdk.model.req

import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig

data class GroupMetadataUpdateReq(
    val versionNumber: VersionNumberReq?,
    val metadataEncryptPubkey: String,
    val eventList: List<String>,
)
{
    var burnAfterRead: BurnTTLConfig? = null
    var name: String? = null
    var notice: String? = null
    var encryptedGenkeyWithClientKey: String? = null
    var picture: String? = null

    var requireReview: Boolean? = null

    fun genName(n: String, genPriKey: String?)
    {
        // A null key returns early and leaves name as it was, which is null unless set before.
        genPriKey?: return
        this.name = Nip44v2.encrypt(n, genPriKey, metadataEncryptPubkey).encodePayload()
    }

    fun genNotice(n: String?, genPriKey: String?)
    {
        genPriKey?: return
        // An empty notice stays an unencrypted empty string, and a null notice stays null.
        this.notice = n?.let { if ( it.isEmpty()) it else Nip44v2.encrypt(it, genPriKey, metadataEncryptPubkey).encodePayload() }
    }

    fun genPicture(p: String?, genPriKey: String?)
    {
        genPriKey?: return
        // Unlike an empty notice, an empty picture becomes null.
        this.picture = p?.let { if ( it.isEmpty()) null else Nip44v2.encrypt(it, genPriKey, metadataEncryptPubkey).encodePayload() }
    }
}
