/*
 * Creates VideoPreviewFragment instances after writing hideControls into the fragment's shared
 * companion field, so the most recent write wins.
 */
package com.belvivia.moss.media_preview.video

import com.flyjingfish.openimagelib.BaseImageFragment
import creator.VideoFragmentCreator

class VideoFragmentFactory(private val hideControls: Boolean) : VideoFragmentCreator {
    override fun create(): BaseImageFragment<*> {
        VideoPreviewFragment.hideControls = hideControls
        return VideoPreviewFragment()
    }
}
