/*
 * One page of join requests, with a flag telling whether more pages follow.
 */
package com.belvivia.moss.sdk.model.res

data class JoinRequestsRes(
    val page: Int,
    val pageSize: Int,
    val hasMore: Boolean,
    val list: List<JoinRequestData>,
)
