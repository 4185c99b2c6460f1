/*
 * Passes Luban compression results on to a ResultCallback. On success it sends the source and the
 * compressed file's absolute path; on failure it logs the error and sends a null path.
 */
package app.media

import com.belvivia.moss.sdk.util.L

import java.io.File

import picker.ResultCallback

import top.zibin.luban.OnNewCompressListener

/**
 * Luban 压缩回调
 */
internal class ImageCompressCallback(
    val callback: ResultCallback,
) : OnNewCompressListener {
    override fun onSuccess(
        compressFile: File,
        source: String,
    ) {
        callback.onResult(source, compressFile.absolutePath)
    }

    override fun onError(
        source: String?,
        e: Throwable?,
    ) {
        L.e(e, "ImageFileCompressEngine onError() source: ${source}, e: ${e}")
        // 错误时 source 可能为 null，使用空字符串作为 fallback
        callback.onResult(source ?: "", null)
    }
}
