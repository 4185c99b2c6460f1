/*
 * Declares a private suspending CoroutineScope extension that takes file bytes, a purpose and a
 * file name.
 */
package com.belvivia.moss.media_preview.filetrasnfer

import com.belvivia.moss.sdk.model.req.FilePurpose
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.splitUploadCoroutine(
    bytes: ByteArray,
    purpose: FilePurpose,
    fileName: String
) {

}
