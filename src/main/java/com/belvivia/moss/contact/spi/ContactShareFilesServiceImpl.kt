/*
 * Exposes shared-file upload state to other modules. Share URIs come straight from
 * MediaPreviewUtils, and a single listener slot is notified with onUploadFinished whenever
 * onUploadCompleted is called.
 */
package com.belvivia.moss.contact.spi

import android.net.Uri
import com.belvivia.moss.media_preview.util.MediaPreviewUtils
import com.belvivia.moss.sdk.model.res.FileUploadRes
import share.ContactShareFilesService
import share.ShareFileUploadStateListener
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(ContactShareFilesService::class)
class ContactShareFilesServiceImpl : ContactShareFilesService {


    /**
     * Holds at most one listener. Adding a listener replaces the previous one, and after removal
     * onUploadCompleted does nothing.
     */
    private var uploadListeners: ShareFileUploadStateListener? =null

    override fun getShareUris(): Map<Uri, FileUploadRes> {
        return MediaPreviewUtils.shareUris
    }

    override fun removeShareFileUploadStateListener() {
        uploadListeners =null
    }

    override fun addShareFileUploadStateListener(listener: ShareFileUploadStateListener) {
        uploadListeners=listener
    }

    override fun onUploadCompleted() {
        uploadListeners?.onUploadFinished()
    }
}
