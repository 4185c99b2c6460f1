/*
 * Handles DownloadManager completion broadcasts for the APK download whose id was saved under
 * "download_apk_id". On a match, the saved id is cleared and the download's local file is turned
 * into a URI through FileUtils. If the stored foreground flag is set, the installer is launched at
 * once; otherwise the URI string is saved under "download_file_uri" for later.
 */
package com.velrivel.download.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.util.FileUtils
import app.kv.PreferenceStore
import java.io.File

class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent?.action) {
            // The -1 default never equals the stored 0 default, so a broadcast without an id is
            // ignored when no download is pending.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            val downloadId_save =
                PreferenceStore.normalKV.store.getLong("download_apk_id", 0)
            if (downloadId == downloadId_save) {
                // Resetting to 0 makes a repeated broadcast for the same id do nothing.
                PreferenceStore.normalKV.store.putLong("download_apk_id", 0)
                val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val query = manager.query(DownloadManager.Query().setFilterById(downloadId))
                if (query.moveToFirst()) {
                    // The local_uri column is read as a URI string, and only its path is used to
                    // build the File.
                    val fileUri = query.getString(query.getColumnIndex("local_uri"))
                    if (fileUri != null) {
                        val file = Uri.parse(fileUri).path?.let { File(it) }
                        val uri = file?.let { FileUtils.getFileUri(it) }
                        if (uri != null) {
                            // 检测应用是否在前台
                            if (PreferenceStore.normalKV.getBoolean(
                                    "app_is_front",
                                    false
                                )
                            ) {
                                // 应用在前台，立即处理
                                installApk(uri)
                            } else {
                                // 应用在后台，延迟处理
                                PreferenceStore.normalKV.putString(
                                    "download_file_uri",
                                    uri.toString()
                                )
                            }
                        }
                    }
                }
                query.close()
            }
        }
    }

    private fun installApk(uri: Uri) {
        // 安装应用
        val installIntent = Intent(Intent.ACTION_VIEW)
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive")
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When there is no top activity, nothing is started; the read grant lets the installer
        // open the URI.
        ActivityStack.getTopActivity()?.startActivity(installIntent)
    }
}
