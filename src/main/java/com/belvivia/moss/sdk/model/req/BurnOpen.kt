/*
 * Pairs an id with a burnAt value, as one element of the list in BurnOpenReq.
 */
package com.belvivia.moss.sdk.model.req

class BurnOpen(
    val id: String,
    val burnAt: Long,
)
