/*
 * Runs as a coroutine body that uploads the avatar file for the user. It hands the upload task to
 * sendUploadEvent together with a success handler, which publishes the profile and calls
 * onUploaded, and a failure handler, which calls onFailed.
 */
package com.belvivia.moss.login.vm

import androidx.compose.runtime.PairDispatchTask
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.login.RegisterInitAction
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope
import unnamed.createUploadTaskFromFile
import unnamed.sendUploadEvent
import java.io.File

internal class AvatarUploadLambda(
    private val avatarPath: String?,
    private val user: User,
    private val onUploaded: PairDispatchTask,
    private val onFailed: RegisterInitAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With a null or empty path, nothing is uploaded and neither callback runs.
        if (avatarPath.isNullOrEmpty()) return
        val file = File(avatarPath)
        // An unreadable file is skipped the same way, without a callback.
        if (!FileUtils.canReadFile(file)) return
        val task = createUploadTaskFromFile(file, FilePurpose.AVATAR)
        sendUploadEvent(
            task,
            AvatarUploadSuccessLambda(user, onUploaded),
            AvatarUploadDoneLambda(onFailed)
        )
    }
}
