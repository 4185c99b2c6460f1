/*
 * Video callback adapter whose only override ignores every video event.
 */
package com.belvivia.moss.media_preview.video

import callback.VideoCallbackAdapter

class VideoAllCallbackImpl : VideoCallbackAdapter() {
    // 不做任何处理
    override fun onVideoEvent(url: String, vararg objects: Any?) {}
}
