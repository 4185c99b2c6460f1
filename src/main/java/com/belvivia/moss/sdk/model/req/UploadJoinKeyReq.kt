/*
 * Bundles a group version, a public key, a member key and event strings into one request.
 */
package com.belvivia.moss.sdk.model.req

import com.belvivia.moss.sdk.model.res.GroupVersion

data class UploadJoinKeyReq(
    val versionNumber: GroupVersion,
    val genPubkey:String,
    val memberGenkey: MemberGenKey,
    val eventList: List<String>
)
