/*
 * Collects upload results from a flow, casting each emitted value to FileUploadRes.
 */
package com.belvivia.moss.media_preview.filetrasnfer

import com.belvivia.moss.sdk.model.res.FileUploadRes
import kotlinx.coroutines.flow.FlowCollector

internal class FileUploadCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val res = value as FileUploadRes
        throw NullPointerException()
    }
}
