package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.JsonClass

/**
 * 通用的 Hex 数据响应类
 */
@JsonClass(generateAdapter = true)
data class HexData(
    val hex: String  // Hex 字符串
)
