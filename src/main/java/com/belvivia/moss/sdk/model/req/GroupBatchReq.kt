/*
 * Holds a request id and a nullable index string for a batched group request.
 */
package com.belvivia.moss.sdk.model.req

data class GroupBatchReq(
    val requestId: String,
    val index: String?
)
