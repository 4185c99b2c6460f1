/*
 * Turns a successful file upload into a chat message. It sets the cover on extra, links the remote
 * URL to the local file in FileCache, checks that the conversation still exists, then asks the
 * view model to send.
 */
package com.belvivia.moss.home.conversation.vm

import app.repo.BaseRepo
import app.repo.ConversationRepository
import app.repo.ConversationTask
import com.belvivia.moss.media_preview.uploader.UploadResult
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import java.io.File

class UploadFileCoroutine constructor(

    private val file: File,

    private val viewModel: ConversationViewModel,

    private val chatId: String,

    private val extra: MessageExtra,

    private val user: User,

    private val type: MessageType

) {

    suspend fun run(uploadResult: UploadResult.Success) {

        // A null fileUrl ends the run with nothing cached or sent.
        uploadResult.response.fileUrl?.let {

            var cover = uploadResult.response.cover

            if (cover != null) {

                // Outside group mode the cover is NIP-04 encrypted with the user's secret key and
                // the peer pubkey; in group mode it stays as is.
                cover = if (!viewModel.isGroupMode()) Nip04.encrypt(

                    cover,

                    user.secretKey,

                    viewModel.pubkey

                ) else cover

                // extra keeps this cover even if the send below is skipped.
                extra.cover = cover

            }

            FileCache.writeFileMap(it, file.absolutePath)

            // Only send when the conversation still exists
            val stored = try {
                ConversationTask(
                    ConversationRepository.instance,
                    viewModel.pubkey,
                    chatId,
                    1
                ).invoke() as Conversation?
            } catch (e: Throwable) {
                // Any failure in the lookup counts as a missing conversation, so no message is
                // sent and the error does not propagate.
                null
            }
            if (stored != null) {

                viewModel.sendMessage(it, type, extra, null, chatId)

            }
        }

    }
}
