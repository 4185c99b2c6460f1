package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

/**
 * Moshi maps each snake_case JSON key to its property. The defaults are used when the class is
 * built in Kotlin without those arguments, and may be skipped by a reflection-free adapter. The
 * ICE username and credential defaults are placeholders, so real values must come from the
 * response.
 */
data class CallConfig(
    /** 最大呼叫群成員數量上限 */
    @Json(name = "max_calling_member_count")
    val maxCallingMemberCount: Int = 15,

    /** 是否啟用 Call 代理 */
    @Json(name = "enable_call_proxy")
    val enableCallProxy: Boolean = true,

    // ── WebRTC ICE 設定 ──

    /** 是否啟用 ICE 設定 */
    @Json(name = "enable_ice_config")
    val enableIceConfig: Boolean = true,

    /**
     * ICE 伺服器 URL 列表（以 username/credential 認證）。
     * 格式範例：["turns:turn.cloudflare.com:443?transport=tcp","stun:stun.cloudflare.com:3478","stun:stun.cloudflare.com:53"]
     */
    @Json(name = "ice_config_url")
    val iceConfigUrl: List<String> = listOf(
        "turns:turn.cloudflare.com:443?transport=tcp",
        "stun:stun.cloudflare.com:3478",
        "stun:stun.cloudflare.com:53",
    ),

    /** ICE username */
    @Json(name = "ice_config_username")
    val iceConfigUsername: String = "YOUR_ICE_USERNAME",

    /** ICE credential */
    @Json(name = "ice_config_credential")
    val iceConfigCredential: String = "YOUR_ICE_CREDENTIAL",
)
