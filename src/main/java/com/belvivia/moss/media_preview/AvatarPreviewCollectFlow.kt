/*
 * Collects the avatar preview view model's uiState into the shared UploadProgressCollector
 * instance, suspending until the calling coroutine is cancelled.
 */
package com.belvivia.moss.media_preview

import com.belvivia.moss.media_preview.vm.AvatarPreviewVM

class AvatarPreviewCollectFlow(
    private val activity: AvatarPreviewActivity
) {

    suspend fun run() {
        val vm = activity.getViewModel() as AvatarPreviewVM
        vm.uiState.collect(UploadProgressCollector.INSTANCE)
    }
}
