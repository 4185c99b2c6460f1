package com.belvivia.moss.base.model

import java.io.Serializable

/**
 * Header row of a moments square: whose square it is, that user's moments settings, and the
 * name and avatar shown over the cover.
 */
data class MomentsSquareHeaderData(
    val pubkey: String = "",
    val defaultFriendsViewScopeDays: Int = 0,
    val strangersCanViewLastTen: Boolean = false,
    var momentsBackgroundUrl: String = "",
    var avatar: String? = null,
    var name: String? = null
) : Serializable
