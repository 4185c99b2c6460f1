/*
 * Wraps a list of event strings whose burn status is asked for in one request.
 */
package com.belvivia.moss.sdk.model.req

class BurnStatusReq(
    val events: List<String>
)
