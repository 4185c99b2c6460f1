/*
 * Returns the path of the app's external Pictures directory with a trailing separator, creating
 * the directory if it is missing. It returns an empty string when the context or the directory is
 * null.
 */
package app.media

import android.content.Context
import android.os.Environment

import java.io.File

/**
 * 图片目录配置
 */
object PicturesDirs {
    fun getPicturesDir(context: Context?): String {
        // 应用专属外部存储中的 Pictures 目录
        val dir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return ""
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath + File.separator
    }
}
