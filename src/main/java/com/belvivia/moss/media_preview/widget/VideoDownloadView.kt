/*
 * Custom layout that inflates its own children and binds them by hand into a VideoDownloadBinding.
 * The binding holds the not-switch label, the circular progress indicator and the percent and
 * progress text views. If a child is missing, construction throws a NullPointerException naming
 * the first one, so the layout must define all four ids.
 */
package com.belvivia.moss.media_preview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import orzs.faawt.ckj_20260322175801.R
import databinding.VideoDownloadBinding

class VideoDownloadView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Assigned once at the end of init, so it is non-null for the whole life of the view.
     */
    val binding: VideoDownloadBinding

    init {
        // Passing this as root attaches the inflated children directly to this view, which is why
        // every lookup below searches this.
        LayoutInflater.from(context).inflate(R.layout.layout_video_download, this)
        // Look up each required child in turn; the id of the first missing one is reported
        var id = R.id.download_not_switch
        var result: VideoDownloadBinding? = null
        if (ViewBindings.findChildViewById<TextView>(this, R.id.download_not_switch) != null) {
            // id moves forward before each lookup, so a failed lookup leaves it holding that
            // child's id; for example, a missing percent text leaves it at
            // download_progress_percent.
            id = R.id.download_progress
            val progress = ViewBindings.findChildViewById<CircularProgressIndicator>(this, R.id.download_progress)
            if (progress != null) {
                id = R.id.download_progress_percent
                val percent = ViewBindings.findChildViewById<TextView>(this, R.id.download_progress_percent)
                if (percent != null) {
                    id = R.id.download_progress_txt
                    val text = ViewBindings.findChildViewById<TextView>(this, R.id.download_progress_txt)
                    if (text != null) {
                        result = VideoDownloadBinding(this, progress, percent, text)
                    }
                }
            }
        }
        if (result == null) {
            // getResourceName returns the full package:type/entry name, so the message points to
            // the exact missing id.
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = result
    }
}
