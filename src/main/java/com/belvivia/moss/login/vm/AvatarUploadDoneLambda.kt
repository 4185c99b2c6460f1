/*
 * Wraps the onFailed action as a suspend handler for a failed upload; the failure details are
 * ignored and only the action runs.
 */
package com.belvivia.moss.login.vm

import com.belvivia.moss.login.RegisterInitAction
import com.belvivia.moss.media_preview.uploader.UploadResult

internal class AvatarUploadDoneLambda(private val onFailed: RegisterInitAction) :
    suspend (UploadResult.Failed) -> Unit {
    override suspend fun invoke(p1: UploadResult.Failed) {
        onFailed.invoke()
    }
}
