/*
 * Moments settings that may all be null, where only momentsBackgroundUrl can be reassigned.
 */
package com.belvivia.moss.sdk.model.req

class MomentsSettingReq (

    var momentsBackgroundUrl: String? = null,

    val defaultFriendsViewScopeDays: Int? = null,

    val strangersCanViewLastTen: Boolean? = null

)
