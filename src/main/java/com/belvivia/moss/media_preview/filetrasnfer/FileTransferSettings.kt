package com.belvivia.moss.media_preview.filetrasnfer

/**
 * Limits of file transfers, read from remote config at each call.
 */
object FileTransferSettings {
    /** Largest file that may be sent, in KB. */
    fun maxFileSize(): Long = FileTransferRepository.getMaxUploadSizeMb() * 1024L
}
