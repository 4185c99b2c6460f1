// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.photoview.PhotoView

/**
 * One page of the preview. The viewer sets the item ([openImageUrl], [imageDetail]) before the page is added, calls
 * [k] once its view exists, [s] when the page is the one on screen, and asks [h] on back.
 */
abstract class BaseImageFragment<T : View> : Fragment() {

    /** The item shown. */
    @JvmField
    var openImageUrl: OpenImageUrl? = null

    /** The item shown, as the page's detail. */
    @JvmField
    var imageDetail: OpenImageDetail? = null

    /** Key of this page's media (its video or image URL). */
    @JvmField
    var J: String = ""

    /** Whether playback waits for the page to be resumed. */
    @JvmField
    var K: Boolean = true

    /** Whether the page's view is ready. */
    @JvmField
    var t: Boolean = false

    /** Back pressed while this page shows; false when the page used it. */
    open fun h(): Boolean = true

    /** The page starts fading out (alpha from 1 down). */
    open fun i(alpha: Float) {}

    /** The page fades back in; alpha 1 when fully shown. */
    open fun j(alpha: Float) {}

    /** The page's view is ready. */
    open fun k() {}

    /** The page is the one on screen. */
    open fun s() {}

    open fun l(): View? = null

    open fun getLoadingView(): T? = null

    open fun getPhotoView(): PhotoView? = null

    open fun getSmallCoverImageView(): PhotoView? = null

    /** The page's image loaded ([drawable] null when it failed). */
    open fun t(drawable: Drawable?, imageUrl: String?) {}

    /** Shows the loading indicator. */
    open fun showLoading(pbLoading: T) {
        pbLoading.visibility = View.VISIBLE
    }

    /** Hides the loading indicator. */
    open fun hideLoading(pbLoading: T) {
        pbLoading.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        t = true
        k()
    }

    /** Sets the item this page shows. */
    fun bindItem(item: OpenImageUrl) {
        openImageUrl = item
        imageDetail = OpenImageDetail(item)
        J = item.videoUrl?.takeIf { it.isNotEmpty() } ?: item.imageUrl.orEmpty()
    }
}
