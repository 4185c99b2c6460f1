/*
 * Turns a single untyped result into a call on the ConversationActionHandler. The argument is cast
 * according to mode. A capture becomes a one-item LocalMedia list tagged "camera", and anything
 * else is passed through unchanged, tagged "contact_card".
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.home.conversation.ConversationActionHandler
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.luck.picture.lib.entity.LocalMedia
import com.xiaojinzi.component.bean.ActivityResult

// Mode 0 handles a camera capture result, any other mode a contact card selection.
class CameraResultCallback(val onResult: ConversationActionHandler, val mode: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                // Pairing mode 0 with anything other than a CaptureResult throws
                // ClassCastException here.
                val captureResult = p1 as CaptureResult
                L.v("ModuleMoreAdapter captureResult: $captureResult")
                val media = LocalMedia().apply {
                    i = captureResult.file
                        .path

                    // This when is an expression with no else, so it must cover every
                    // CaptureResult kind. Images get image/jpeg, videos get video/mp4, and a new
                    // kind needs its own branch.
                    o = when (captureResult) {
                        is CaptureResult.ImageResult -> "image/jpeg"
                        is CaptureResult.VideoResult -> "video/mp4"
                    }
                }

                val list = listOf(media)
                L.i("onResult: ${list.toJson()}")
                onResult("camera", list)
            }

            else -> {
                val result = p1 as ActivityResult
                onResult("contact_card", result)
            }
        }
    }
}
