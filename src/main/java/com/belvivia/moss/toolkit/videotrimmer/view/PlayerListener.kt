/*
 * Fits a media3 player's video into the trimmer screen and seeds the trim range once the video
 * size is known, and sends playback errors to the editor's fragment. Each size report resets the
 * resize mode by orientation. The sizing, duration setup, default range and seek run only on the
 * first report, guarded by the editor's sizeSet flag. The listener writes shared editor state
 * (videoDuration, startMs, endMs), pushes it into the range seek bar and ends with the editor's
 * updateTrimRange.
 */
package com.belvivia.moss.toolkit.videotrimmer.view

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.ui.AspectRatioFrameLayout

class PlayerListener(val editor: VideoEditor) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        Log.e("VideoEditor", error.localizedMessage, error)
        // The fragment is optional; with none attached the error is only logged.
        editor.fragment?.onError("Something went wrong reason : ${error.localizedMessage}")
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val player = editor.player
        // 1. 判断方向并直接设置 Resize 模式
        if (player.videoSize.width > player.videoSize.height) {
            editor.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        } else {
            editor.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }

        // Everything below resets the trim range and seeks, so it must run only on the first size
        // report.
        if (editor.sizeSet) return
        editor.sizeSet = true

        // 2. 计算容器适配尺寸
        val videoSize = player.videoSize
        val videoRatio = videoSize.width.toFloat() / videoSize.height.toFloat()
        val containerWidth = editor.binding.videoContainer.width
        val containerHeight = editor.binding.videoContainer.height
        val containerRatio = containerWidth.toFloat() / containerHeight.toFloat()

        // Fits the video inside the container while keeping its ratio: a 1920x1080 video (about
        // 1.78) in a 1080x1500 container (0.72) is relatively wider, so it gets width 1080 and
        // height 1080 / 1.78 = 607.
        val (targetWidth, targetHeight) = if (videoRatio > containerRatio) {
            containerWidth to (containerWidth / videoRatio).toInt()
        } else {
            (containerHeight * videoRatio).toInt() to containerHeight
        }

        // 3. 调整 PlayerView 的 LayoutParams
        val playerView = editor.binding.playerView
        val params = playerView.layoutParams
        params.width = targetWidth
        params.height = targetHeight
        playerView.layoutParams = params

        // 4. 初始化时长和进度条
        val videoDurationMs = player.duration
        editor.binding.controlsView.visibility = View.VISIBLE
        editor.videoDuration = videoDurationMs
        editor.binding.rangeSeekBar.apply {
            // This seek bar minimum is a fixed 2000 ms, independent of editor.minDuration checked
            // below.
            setMinDuration(2000L)
            setVideoDuration(editor.videoDuration)
        }

        // 5. 处理 Min/MaxDuration 的默认截取范围
        if (editor.videoDuration >= editor.maxDuration && editor.maxDuration != -1) {
            val center = editor.videoDuration / 2
            val halfDuration = editor.maxDuration / 2
            editor.startMs = center - halfDuration
            editor.endMs = center + halfDuration

            editor.binding.rangeSeekBar.apply {
                setThumbValue(0, (editor.startMs * 100 / editor.videoDuration))
                setThumbValue(1, (editor.endMs * 100 / editor.videoDuration))
            }
        } else if (editor.videoDuration <= editor.minDuration && editor.minDuration != -1) {
            val center = editor.videoDuration / 2
            val halfDuration = editor.minDuration / 2
            editor.startMs = (center - halfDuration).coerceAtLeast(0)
            editor.endMs = (center + halfDuration).coerceAtMost(editor.videoDuration)

            editor.binding.rangeSeekBar.apply {
                setThumbValue(0, (editor.startMs * 100 / editor.videoDuration))
                setThumbValue(1, (editor.endMs * 100 / editor.videoDuration))
            }
        } else {
            // Otherwise the whole video is the range, and the thumbs are not moved here.
            editor.startMs = 0
            editor.endMs = videoDurationMs
        }

        // 6. 定位到起点并更新 UI
        player.seekTo(editor.startMs)
        val endPosition = editor.binding.rangeSeekBar.thumbs[1].position
        val startPosition = editor.binding.rangeSeekBar.thumbs[0].position

        // 手动触发回调以同步 UI 状态
        editor.binding.rangeSeekBar.apply {
            notifyThumbChanged(this, 0, thumbs[0].value)
            notifyThumbChanged(this, 1, thumbs[1].value)
        }

        editor.updateTrimRange()
    }
}
