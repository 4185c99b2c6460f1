/*
 * Defers a playback start until the observed lifecycle next reaches ON_RESUME. At that point it
 * starts video only if the fragment's K is true, then removes itself so it acts at most once.
 */
package com.belvivia.moss.media_preview.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期观察者，收到 ON_RESUME 后按需开始播放并移除自身
 */
class PlaybackResumeObserver(
    private val fragment: VideoPreviewFragment
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (fragment.K) {
                fragment.startVideoPlayback()
            }
            source.lifecycle.removeObserver(this)
        }
    }
}
