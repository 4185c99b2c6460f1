package com.belvivia.moss.media_preview.uploader

/**
 * 上传配置
 */
data class UploadConfig(
    val chunkSize: Long = 5L * 1024 * 1024,  // 块大小 5 MiB
    val maxConcurrentUploads: Int = 6        // 最大并发上传块数
)
