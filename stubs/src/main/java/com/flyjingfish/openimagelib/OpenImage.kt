// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import creator.VideoFragmentCreator

/** Builds and starts a preview: which screen, which items, where to start. */
class OpenImage private constructor(private val context: Context) {
    private var activityClass: Class<*>? = null
    private var items: List<OpenImageUrl> = emptyList()
    private var position = 0
    private var options: Any? = null
    private var videoCreator: VideoFragmentCreator? = null

    /** The screen that shows the preview (a [OpenImageActivity]). */
    fun setOpenImageActivityCls(cls: Class<*>) = apply { activityClass = cls }

    /** Options of this preview. */
    fun g(listener: Any?) = apply { options = listener }

    /** Makes the pages of video items. */
    fun setVideoFragmentCreate(creator: VideoFragmentCreator) = apply { videoCreator = creator }

    fun i() = this

    fun l() = this

    /** The items to show, in order; entries that are not items are skipped. */
    fun setImageUrlList(list: List<*>) = apply { items = list.filterIsInstance<OpenImageUrl>() }

    fun n() = this

    fun k() = this

    /** The item shown first. */
    fun setClickPosition(position: Int) = apply { this.position = position }

    /** Opens the preview. */
    fun show() {
        val cls = activityClass ?: return
        if (items.isEmpty()) return
        PreviewSession.current = PreviewSession(ArrayList(items), position.coerceIn(0, items.size - 1), videoCreator, options)
        val intent = Intent(context, cls)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): OpenImage = OpenImage(context)
    }
}

/** What the last started preview shows; read by the preview screen when it opens. */
class PreviewSession(
    val items: ArrayList<OpenImageUrl>,
    val position: Int,
    val videoCreator: VideoFragmentCreator?,
    val options: Any?,
) {
    companion object {
        @JvmStatic
        var current: PreviewSession? = null
    }
}
