/*
 * Starts saving the fragment's video URL when tapped. It shows the download hint and hides the
 * player's start button, then passes saveFile two SaveResultCallback instances and a progress
 * lambda. That lambda posts each progress value onto the hint's progress bar on the UI thread.
 */
package com.belvivia.moss.media_preview.video

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.media_preview.util.saveFile
import orzs.faawt.ckj_20260322175801.R

/**
 * 保存/下载按钮的点击监听器
 */
class SaveClickListener(
    private val fragment: VideoPreviewFragment,
    private val activity: FragmentActivity,
    private val videoUrl: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewUtils.show(fragment.binding.downloadHint)
        // 触发下载时隐藏播放按钮
        fragment.binding.videoPlayer.findViewById<View>(R.id.start).visibility = View.GONE

        // Code 0 is the success path and 1 the failure path; both reset the download view, and
        // only the toast differs.
        val successCallback = SaveResultCallback(activity, fragment, 0)
        val errorCallback = SaveResultCallback(activity, fragment, 1)
        saveFile(
            activity, videoUrl, false,
            { successCallback(it) }, { errorCallback(it) },
            { progress, _, _ ->
                activity.runOnUiThread { fragment.binding.downloadHint.binding.progressBar.progress = progress }
            },
            null
        )
    }
}
