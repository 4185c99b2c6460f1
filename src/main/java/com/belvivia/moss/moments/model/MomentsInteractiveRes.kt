/*
 * One page of interactive items, plus the cursor for fetching the next page.
 */
package com.belvivia.moss.moments.model

data class MomentsInteractiveRes(
    val hasMore: Boolean?,
    val nextCursor: String,
    var list: List<MomentsInteractiveItem>?,
)
