package com.belvivia.moss.media_preview.uploader

import android.net.Uri
import com.belvivia.moss.sdk.model.req.FilePurpose

data class UploadRequest(
    val fileUri: Uri,
    val fileName: String?,
    val fileUseType: FilePurpose,
    val uploadId: String,
) {
    // The MIME type is never set: it always prints as null and adds nothing to the hash.
    override fun hashCode(): Int {
        var result = fileUri.hashCode() * 31
        // The 961 factor (31 * 31) leaves an extra slot between fileName and fileUseType that
        // always adds zero.
        result = (result + (fileName?.hashCode() ?: 0)) * 961
        result = (fileUseType.hashCode() + result) * 31
        return uploadId.hashCode() + result
    }

    /**
     * Keeps the mimeType=null field in the printed form.
     */
    override fun toString(): String =
        "UploadRequest(fileUri=$fileUri, fileName=$fileName, mimeType=null, fileUseType=$fileUseType, uploadId=$uploadId)"
}
