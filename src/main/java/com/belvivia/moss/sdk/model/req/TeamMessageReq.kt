/*
 * Declares a request class with no fields or methods.
 */
package com.belvivia.moss.sdk.model.req

class TeamMessageReq {
}
