/*
 * Loads the conversation's plaintext through Coil as image data, which warms its cache, and then
 * saves the conversation through the repository. conversationUpdate waits for the image request to
 * finish before saving, so a slow load delays the save.
 */
package com.belvivia.moss.base.manager

import android.content.Context
import coil.ImageLoader
import coil.request.ImageRequest
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.MossSdk
import app.repo.ConversationRepository

suspend fun Context.updatePlaintextLRUCache(conversation: Conversation) {
    val imageLoader = ImageLoader.Builder(this).build()
    val cacheKey = conversation.plaintext
    // The request is built with the SDK's context rather than the receiver, and hardware bitmaps
    // are turned off.
    val request = ImageRequest.Builder(MossSdk.context)
        .data(cacheKey)
        .allowHardware(false)
        .build()
    imageLoader.execute(request)
}
suspend fun conversationUpdate(conversation: Conversation) {
    MossSdk.context.updatePlaintextLRUCache(conversation)
    ConversationRepository.saveConversation(conversation, false)
}
