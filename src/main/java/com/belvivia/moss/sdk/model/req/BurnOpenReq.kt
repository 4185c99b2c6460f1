/*
 * Wraps a list of BurnOpen entries, each an id with its burnAt value, into one request object.
 */
package com.belvivia.moss.sdk.model.req

class BurnOpenReq(
    val events: List<BurnOpen>,
)
