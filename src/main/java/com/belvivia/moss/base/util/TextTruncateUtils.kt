package com.belvivia.moss.base.util

object TextTruncateUtils {
    /**
     * 超过20个 Unicode 代码点时截断并追加省略号
     */
    fun truncateText(text: String?): String {
        // Null and empty input both return "".
        if (text.isNullOrEmpty()) {
            return ""
        }
        // 使用 codePointCount 计数 Unicode 代码点
        val codePointCount = text.codePointCount(0, text.length)

        // 截取前 20 个字符的限制基于 Unicode 代码点
        val truncateIndex = text.offsetByCodePoints(0, if (codePointCount > 20) 20 else codePointCount)

        // 取截取后的字符串
        val truncatedString = text.substring(0, truncateIndex)

        return if (codePointCount > 20) {
            "$truncatedString..."
        }else{
            text
        }
    }

}
