package com.belvivia.moss.media_preview.filetrasnfer

/**
 * The state of file transfers, referenced by the upload progress callback.
 */
object FileTransferState
