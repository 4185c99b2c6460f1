package com.belvivia.moss.base.model

import java.io.Serializable

/**
 * Where the moments square was left: whose square, the paging cursor, the first visible row and
 * the header shown.
 */
data class MomentsSquareConfig(
    val userId: String?,
    val squareCursorCache: String?,
    val leaveSquareFirstVisiblePosition: Int,
    val headerData: MomentsSquareHeaderData? = null,
) : Serializable
