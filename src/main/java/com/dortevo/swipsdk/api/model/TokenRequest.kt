/*
 * Carries the client credentials, SDK version, platform and device details sent to request a
 * token.
 */
package com.dortevo.swipsdk.api.model

data class TokenRequest(
    val client_id:String,
    val client_secret:String,
    val sdk_version:String,
    val platform:String, //android
    val deviceInfo: DeviceInfo
)
