/*
 * Holds an environment configuration that Moshi reads from JSON, mapping upper-case keys such as
 * ENV, API_KEY and BASE_DOMAINS onto Kotlin properties; baseDomains and dailyProxies are mutable
 * lists that can also be reassigned after parsing.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter throws JsonDataException when a non-nullable key, such as VERSION or
 * BASE_DOMAINS, is missing or null.
 */
@JsonClass(generateAdapter = true)
data class EnvConfig(
    @Json(name = "ENV")
    val env: String,
    @Json(name = "VERSION")
    val version: Long,
    @Json(name = "OVERSEA_BASE_DOMAIN")
    val overseaBaseDomain: String,
    @Json(name = "MOSS_KINDS")
    val mossKinds: List<Int>?,
    @Json(name = "API_KEY")
    val apiKey: String,
    @Json(name = "CLIENT_KEY")
    val clientKey: String,
    @Json(name = "ENV_NODE_URLS")
    val envNodeUrls: List<String>?,
    @Json(name = "WALLET_SECRET_KEY")
    val walletSecretKey: String?,
    @Json(name = "BASE_DOMAINS")
    var baseDomains: MutableList<String>,
    @Json(name = "DAILY_PROXIES")
    var dailyProxies: MutableList<String>?
)
