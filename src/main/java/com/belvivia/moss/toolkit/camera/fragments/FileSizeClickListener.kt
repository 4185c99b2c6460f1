/*
 * Handles a tap that accepts a captured image. It first reads the original file size, falling back
 * to 0. Then, in the fragment's lifecycle scope, it compresses the image and reads the compressed
 * pixel bounds. It saves the raw file through MediaSaver and reports a CaptureResult.ImageResult
 * to the fragment's listener. The listener is called only when the save returns non-null.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.belvivia.moss.toolkit.camera.extensions.ImageFileCompressor
import com.belvivia.moss.toolkit.camera.utils.FileSizeFormatter
import com.belvivia.moss.toolkit.camera.utils.MediaSaver
import java.io.File
import kotlinx.coroutines.launch
import media.ImageSize

class FileSizeClickListener(val uri: Uri, val fragment: ImageViewerFragment) :
  View.OnClickListener {
  override fun onClick(v: View) {
    // 读取原始文件大小，仅支持 file:// 形式的 Uri
    val fileSize: Long? = try {
      if (uri.scheme != "file") {
        Log.w("UriUtils", "Uri scheme is not 'file': $uri")
        null
      } else {
        val path = uri.path
        if (path != null && path.length != 0) {
          val file = File(path)
          if (file.exists()) {
            file.length()
          } else {
            Log.w("UriUtils", "File does not exist: $path")
            null
          }
        } else {
          Log.w("UriUtils", "Uri path is null or empty: $uri")
          null
        }
      }
    } catch (e: Exception) {
      Log.e("UriUtils", "Failed to get file size from Uri: $uri", e)
      null
    }
    val fileSize1 = fileSize ?: 0L
    val formattedSize = FileSizeFormatter.format(fileSize1)
    L.d("ImageViewer origin fileSize: $fileSize1, formattedSize: $formattedSize")
    // The logged dimensions come from the navigation arguments, not from decoding the file.
    L.i("ImageViewer origin size: " + ImageSize(fragment.navArgs.value.width, fragment.navArgs.value.height).toString())

    fragment.lifecycleScope.launch {
      val rawFile = uri.toFile()
      val context = fragment.requireContext()

      val compressedFile = ImageFileCompressor.compressImageFile(context, rawFile)
      val compressedSize = try {
        // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight and allocates no
        // pixels. An exception falls back to a 0 by 0 size.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(compressedFile.absolutePath, options) // 读边界即可
        ImageSize(options.outWidth, options.outHeight)
      } catch (e: Exception) {
        ImageSize(0, 0)
      }
      L.d("ImageViewer compressedSize: $compressedSize")
      L.d("ImageViewer compressed fileSize: ${compressedFile.length()}, formattedSize: ${FileSizeFormatter.format(compressedFile.length())}")

      // The raw file is saved, not the compressed copy. The compressed file only goes into the
      // result.
      val saved = MediaSaver.save(
        fragment.requireContext(),
        rawFile,
        MediaSaver.MediaKind.IMAGE
      )

      // 返回图片结果给调用者
      saved?.let {
        // The result carries the compressed file, the saved value and the original size and
        // bounds, so the receiver has both versions' sizes.
        fragment.listener?.onImageSelected(CaptureResult.ImageResult(compressedFile, it, fileSize1, formattedSize, compressedSize))
      }
    }


  }
}
