/*
 * Starts an APK download through the system DownloadManager and records its id so that the
 * completion receiver can match it later.
 */
package com.velrivel.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.ServiceAnno
import downloader.ApkDownloader
import app.kv.PreferenceStore
import java.io.File

@ServiceAnno(value = [ApkDownloader::class], name = ["download_proxy"])
class DownloadServiceImpl : ApkDownloader {

    override fun downloadApk(downloadUrl: String) {
        var downloadId: Long
        val downloadManager =
            MossSdk.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val url = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(url)
        val destinationApp = MossSdk.app.getExternalFilesDir("apk")
        // The file is named after MossSdk.buildNumber, for example 512.apk, inside the app's
        // external "apk" files directory; any existing file with that name is deleted first.
        val destinationFile = File(
            destinationApp,
            StringBuilder().append(MossSdk.buildNumber).append(".apk").toString()
        )
        if (destinationFile.exists()){
            destinationFile.delete()
        }
        request.setDestinationUri(Uri.fromFile(destinationFile))
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle(R.string.settings_about_v_update_notification_title.getStr())
        request.setDescription(R.string.settings_about_v_update_notification_content.getStr())
        downloadId = downloadManager.enqueue(request)
        // Overwrites any earlier id, so only the most recently enqueued download is recognised on
        // completion.
        PreferenceStore.normalKV.store.putLong("download_apk_id", downloadId)
        Toaster.showShort(R.string.settings_about_v_update_download_toast)
    }
}
