/*
 * Immutable settings bundle; pubKey and secret default to empty strings yet accept null, and
 * envConfig is required but nullable.
 */
package com.belvivia.moss.sdk.model

import com.belvivia.moss.sdk.model.res.EnvConfig

data class Config(
    val isDebug: Boolean,
    val appScheme: String,
    val pubKey: String? = "",
    val secret: String? = "",
    val countlyKey: String,
    val authPrivateKey: String,
    val envConfig: EnvConfig?,
    val flavor: String,
    val callPubkey: String,
    val buildConfig: String,
    val brimelioApiKey: String,

)
