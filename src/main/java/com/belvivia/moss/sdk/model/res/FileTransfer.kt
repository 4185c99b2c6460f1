/*
 * Converts a FileUrlRes into a FileUploadRes with chunk index 0, no uploaded chunks and an empty
 * upload id.
 */
package com.belvivia.moss.sdk.model.res

fun FileUrlRes.asFileUploadResponse(): FileUploadRes {
    return FileUploadRes(0, listOf(), "", this.fileUrl, this.filePath, this.cover)
}
