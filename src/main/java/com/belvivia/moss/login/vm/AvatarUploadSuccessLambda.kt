/*
 * Handles a successful avatar upload. It stores the returned file URL as the user's picture,
 * publishes the account metadata, parses the resulting event and then calls onUploaded.
 */
package com.belvivia.moss.login.vm

import androidx.compose.runtime.PairDispatchTask
import com.belvivia.moss.base.manager.parseUserMetadata
import com.belvivia.moss.media_preview.uploader.UploadResult
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient

internal class AvatarUploadSuccessLambda(
    private val user: User,
    private val onUploaded: PairDispatchTask
) : suspend (UploadResult.Success) -> Unit {
    override suspend fun invoke(it: UploadResult.Success) {
        user.picture = it.response.fileUrl
        val event = NostrClient.publishProfile(user.accountMetadata)
        parseUserMetadata(event)
        // If publishing or parsing throws, this line is not reached and onUploaded is never
        // called.
        onUploaded.invoke()
    }
}
