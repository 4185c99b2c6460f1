/*
 * Uploads every chunk of an UploadTask in parallel coroutines, with a six-permit semaphore capping
 * how many run at once, and reports progress after each chunk finishes. Progress is the count of
 * distinct finished chunk indices divided by the chunk total, and a mutex guards that count. A
 * chunk whose response code is neither 0 nor 1 throws, which makes awaitAll fail and cancels the
 * sibling coroutines in the enclosing coroutineScope. The public wrapper opens that scope and also
 * turns the fraction into a percentage text.
 */
package com.belvivia.moss.media_preview.uploader

import kotlinx.coroutines.coroutineScope
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.model.res.isSuccess
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

/**
 * Uploads all chunks of the task concurrently, at most six at a time,
 * reporting progress after each finished chunk.
 */
private suspend fun CoroutineScope.chunkUploadBlock(
    uploader: FileUploadRepository,
    uploadTask: UploadTask,
    progressState: (Float) -> Any?
): ApiResponse<FileUploadRes> {
    val uploadConfig = uploader.config

    // Holds chunk indices as a set, so an index finished twice adds no extra progress.
    val completedChunks = LinkedHashSet<Int>()
    val progressMutex = Mutex()

    val semaphore = Semaphore(6)

    val deferredResults = uploadTask.chunks.map { chunk ->
        async {
            semaphore.withPermit {
                // Checks for cancellation after a permit is acquired, so chunks still queued
                // behind a failed one stop before they upload.
                ensureActive()
                L.i("Uploader FileUploader performChunkedUploadWithLimit() chunk: $chunk")

                val result = uploader.uploadChunk2(uploadTask, chunk).also {
                    if (it.code != 0 && it.code != 1) {
                        throw RuntimeException("Failed to upload chunk: $chunk")
                    }
                }
                progressMutex.withLock {
                    completedChunks.add(chunk.chunkIndex)
                    // For example, 3 finished out of 8 chunks gives 0.375.
                    val progress = completedChunks.size.toFloat() / uploadTask.chunks.size
                    progressState.invoke(progress)
                }

                return@async result
            }
        }
    }

    val results = deferredResults.awaitAll()

    // Returns the first response, in chunk order, for which isSuccess is true; if there is none,
    // this throws even though every chunk passed the code check.
    return results.firstOrNull { it.isSuccess() }?.also {
        L.i("Uploader FileUploader performChunkedUploadWithLimit() succeed! uploadTask: $uploadTask, result: $it")
    } ?: throw RuntimeException("Failed to upload all chunks")
}

/**
 * Uploads the chunks of [uploadTask] (at most six at a time) and returns the server's answer;
 * [onProgress] gets the finished share (0 to 1) and the same as a percentage text.
 */
suspend fun UploadRequest.performChunkedUploadWithLimit(
    uploadTask: UploadTask,
    repository: FileUploadRepository,
    onProgress: (Float, String) -> Unit,
): ApiResponse<FileUploadRes> = coroutineScope {
    // For example, 0.375 becomes "37%", because toInt truncates.
    chunkUploadBlock(repository, uploadTask) { progress -> onProgress(progress, "${(progress * 100).toInt()}%") }
}
