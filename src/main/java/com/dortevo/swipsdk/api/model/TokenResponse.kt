/*
 * Holds an issued access token with its type, lifetime and issue time.
 */
package com.dortevo.swipsdk.api.model

data class TokenResponse(
    val access_token:String,
    val token_type:String,
    val expires_in:Int,
    val issued_at:Long
)
