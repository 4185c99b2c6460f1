package com.belvivia.moss.media_preview.video

import com.flyjingfish.openimagelib.r_2
import creator.VideoFragmentCreator

class VideoFragmentFactory(private val hideControls: Boolean) : VideoFragmentCreator {
    override fun create(): r_2<*> {
        // The flag is static, so it is set just before construction and applies to every preview
        // fragment created afterwards.
        VideoPreviewFragment.hideControls = hideControls
        return VideoPreviewFragment()
    }
}
