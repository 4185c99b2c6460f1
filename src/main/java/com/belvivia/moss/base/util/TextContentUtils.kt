/*
 * Provides regex-based text checks. There is a forbidden-name test that uses remotely configured
 * patterns, an image-URL test, and a splitter that cuts text into plain segments and image URLs.
 * isImageUrl and splitByImageUrls share the same extension list and URL shape. The splitter calls
 * isImageUrl to decide whether to trim a newline from the piece before a URL.
 */
package com.belvivia.moss.base.util

import com.belvivia.moss.sdk.model.res.RegexConfig
import com.belvivia.moss.sdk.util.RemoteConfigUtils

object TextContentUtils {

    /**
     * 判断文本内容是否包含禁止名称
     */
    fun isForbiddenName(input: String): Boolean {
        // 全角字符转换为半角字符
        val normalized =
            input.map { char ->
                if (char.code in 0xFF01..0xFF5E) {
                    (char.code - 0xFEE0).toChar()
                } else {
                    char
                }
            }.joinToString("")
        // Fullwidth ASCII (U+FF01..U+FF5E) has already been shifted down by 0xFEE0, so 'Ａ' becomes
        // 'A'. Zero-width characters and soft hyphens are then removed, so padded or fullwidth
        // variants of a name are checked the same way.
        val removeZeroWidth = normalized.replace(Regex("[\u200B\u200C\u200D\uFEFF\u00AD]"), "")
        val forbiddenPatterns = RemoteConfigUtils.getRegexConfig().forbiddenNamePattern
        // If any remote pattern fails to compile or match, the whole check reruns against the
        // default RegexConfig patterns.
        return try {
            forbiddenPatterns.any { Regex(it).containsMatchIn(removeZeroWidth) }
        } catch (e: Exception) {
            RegexConfig().forbiddenNamePattern.any { Regex(it).containsMatchIn(removeZeroWidth) }
        }
    }

    /**
     * 判断文本是图片URL
     */
    fun isImageUrl(str: String): Boolean {
        // HTTP/HTTPS URL模式，包含常见图片扩展名
        val imageExtensions = listOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
        // The lazy host part stops at the first dot followed by a listed extension, and an
        // optional query may follow. matches() requires the whole string to be the URL, and the
        // check is case-sensitive, so ".JPG" fails.
        val urlPattern = """https?://[^\s]+?\.(?:${imageExtensions.joinToString("|")})(\?[^\s]*)?"""

        return Regex(urlPattern).matches(str)
    }

    /**
     * 根据图片URL位置将字符串分割为文本和URL的列表
     * @param input 需要分割的输入字符串
     * @return 包含文本和URL的列表
     */
    fun splitByImageUrls(input: String): ArrayList<String> {
        // 定义支持的图片扩展名（与isImageUrl保持一致）
        val imageExtensions = listOf("jpg", "jpeg", "png", "gif", "webp", "bmp")

        // 构建URL正则表达式
        val urlPattern = """https?://[^\s]+?\.(?:${imageExtensions.joinToString("|") { Regex.escape(it) }})(\?[^\s]*)?"""

        val regex = Regex(urlPattern)

        // 用于存储结果
        val result = mutableListOf<String>()

        // 记录当前处理的位置
        var currentPosition = 0

        // 遍历所有匹配的URL
        regex.findAll(input).forEach { matchResult ->
            // 获取URL在原字符串中的位置
            val urlStart = matchResult.range.first
            val urlEnd = matchResult.range.last

            // 获取上一个处理的
            var lastStr = if(result.isNotEmpty()) result.last() else null
            // 添加URL之前的文本（如果有）
            if (urlStart > currentPosition) {
                if(lastStr==null){
                    lastStr = input.substring(currentPosition, urlStart)
                    result.add(lastStr)
                }else{
                    result.add(input.substring(currentPosition, urlStart))
                }
            }

            // 添加URL
            var url = matchResult.value
            // lastStr was captured before the gap text was added. When the previous entry is an
            // image URL, the new gap keeps its trailing newline. For the first URL, lastStr is the
            // gap itself.
            if(result.isNotEmpty()){
                // When the previous entry is not an image URL and contains a newline, its trailing
                // newline is removed.
                if(lastStr!=null && !isImageUrl(lastStr)){
                    if(result[result.lastIndex].contains("\n")){
                        result[result.lastIndex] = result[result.lastIndex].removeSuffix("\n")
                    }
                }
            }
            // range.last is inclusive, so scanning resumes one past the URL.
            currentPosition = urlEnd + 1

            // 跳过URL后可能的换行符
            if (currentPosition < input.length && input[currentPosition] == '\n') {
                currentPosition++
                url = url.removeSuffix("\n")
            }
            result.add(url)
        }

        // 添加最后一个URL之后的文本（如果有）
        if (currentPosition < input.length) {
            result.add(input.substring(currentPosition))
        }
        // Drops empty strings, such as a lone "\n" gap emptied by the trimming.
        return result.filterTo(ArrayList()) {
            it.isNotEmpty()
        }
    }

}
