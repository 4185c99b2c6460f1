/*
 * Groups a summary, a list of claim records and pagination into one immutable value.
 */
package com.belvivia.moss.wallet.model

data class RedPacketDetailData(
    val summary: RedPacketDetailSummary,
    val claimedDetail: List<ClaimedRecord>,
    val pagination: RedPacketPagination
)
