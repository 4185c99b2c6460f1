package com.belvivia.moss.base.util

import android.util.Base64
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L

object ProxyUrlUtils {

    /**
     * 将原始图片 URL 转换为代理 URL
     *
     * @param originalUrl 原始图片 URL
     * @return 代理图片 URL（如果 URL 是 http 协议，且代理已启用或 URL 带有 type=thumb 参数），否则返回原始 URL
     */
    fun convertToProxyImageUrl(originalUrl: String?): String {
        if (originalUrl.isNullOrEmpty()) {
            // Null becomes "", while "" is returned as is.
            return originalUrl ?: ""
        }

        // 检查是否是网络 URL
        if (!originalUrl.lowercase().startsWith("http")) {
            return originalUrl
        }

        // 检查代理是否启用
        if (!MossSdk.isProxyEnabled) {
            // Even with the proxy off, thumbnail URLs are still sent through the proxy.
            if (originalUrl.contains("&type=thumb")) {
                // Base64.DEFAULT adds line breaks and may emit +, / and =, and none of these is
                // URL-escaped here.
                val encodedUrl = Base64.encodeToString(
                    originalUrl.replace("&type=thumb", "").toByteArray(),
                    android.util.Base64.DEFAULT
                )
                val newProxyUrl = "${MossSdk.baseUrl}/image?url=$encodedUrl&type=thumb"
                L.d("$originalUrl convert to $newProxyUrl")
                return newProxyUrl
            }
            return originalUrl
        }

        var isThumb = false
        val urlStr = if (originalUrl.contains("&type=thumb")) {
            isThumb = true
            // Every occurrence of the marker is removed before encoding, and the marker is then
            // re-appended to the proxy URL.
            originalUrl.replace("&type=thumb", "")
        } else {
            originalUrl
        }

        // Base64 编码 URL
        val encodedUrl = Base64.encodeToString(urlStr.toByteArray(), android.util.Base64.DEFAULT)

        // 构建代理 URL
        val proxyUrl = if (isThumb) {
            "${MossSdk.baseUrl}/image?url=$encodedUrl&type=thumb"
        } else {
            "${MossSdk.baseUrl}/image?url=$encodedUrl"
        }
        L.d("$originalUrl convert to $proxyUrl")

        return proxyUrl
    }

    /**
     * 将原始文件 URL 转换为代理 URL
     *
     * @param originalUrl 原始文件 URL
     * @return 代理文件 URL（如果代理已启用且 URL 是 http 协议），否则返回原始 URL
     */
    fun convertToProxyFileUrl(originalUrl: String?): String {
        if (originalUrl.isNullOrEmpty() || !originalUrl.startsWith("http")) {
            return originalUrl ?: ""
        }

        // 检查代理是否启用
        if (!MossSdk.isProxyEnabled) {
            return originalUrl
        }

        // Base64 编码 URL
        val encodedUrl = Base64.encodeToString(originalUrl.toByteArray(), android.util.Base64.DEFAULT)

        // 构建代理 URL
        val proxyUrl = "${MossSdk.baseUrl}/file?url=$encodedUrl"
        L.d("$originalUrl convert to $proxyUrl")

        return proxyUrl
    }

    /**
     * 添加 type=thumb 参数到 URL
     */
    fun appendThumbType(url: String?): String? {
        // The marker is always appended with "&", so it only forms a valid parameter when the URL
        // already has a query string.
        return if (!url.isNullOrEmpty() &&
            url.startsWith("http") &&
            !url.contains("&type=thumb")
        ) {
            "$url&type=thumb"
        } else {
            url
        }
    }
}
