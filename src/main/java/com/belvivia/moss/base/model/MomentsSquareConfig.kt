package com.belvivia.moss.base.model

import java.io.Serializable

/**
 * Where the moments square was left: whose square, the paging cursor and the first visible row.
 */
data class MomentsSquareConfig(
    val userId: String?,
    val squareCursorCache: String?,
    val leaveSquareFirstVisiblePosition: Int,
) : Serializable
