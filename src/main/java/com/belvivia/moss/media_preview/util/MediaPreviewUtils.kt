package com.belvivia.moss.media_preview.util

import android.net.Uri
import com.belvivia.moss.sdk.model.res.FileUploadRes

/**
 * Media shared into the app from other apps: the current selection and the uploads that turn each
 * uri into a file the chat can send.
 */
object MediaPreviewUtils {

    val selectedMediaList = mutableListOf<Uri>()

    /**
     * Uris whose upload has finished, with the server's response.
     */
    val shareUris: Map<Uri, FileUploadRes>
        get() = ShareFilesUploadHelper.pendingUploads.entries
            .mapNotNull { (uri, res) -> (res as? FileUploadRes)?.let { uri to it } }
            .toMap()

    suspend fun prepareMedia(uris: List<Uri>?) {
        ShareFilesUploadHelper.uploadShareFiles(uris?.let { ArrayList(it) })
    }

    suspend fun prepare(contacts: ArrayList<Any?>?) {
        prepareMedia(contacts?.filterIsInstance<Uri>())
    }
}
