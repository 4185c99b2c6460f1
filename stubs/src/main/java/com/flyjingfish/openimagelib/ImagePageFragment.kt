// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import coil.load
import com.flyjingfish.openimagelib.photoview.PhotoView
import com.flyjingfish.openimagelib.widget.LoadingView

/** The page of an image item: the image fitted to the screen, a spinner while it loads. */
class ImagePageFragment : BaseImageFragment<LoadingView>() {
    private var photoView: PhotoView? = null
    private var loadingView: LoadingView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val photo = PhotoView(inflater.context)
        root.addView(photo, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val loading = LoadingView(inflater.context)
        root.addView(loading, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        photoView = photo
        loadingView = loading
        photo.setOnLongClickListener {
            (activity as? OpenImageActivity)?.onItemLongClick(openImageUrl)
            true
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = openImageUrl?.imageUrl
        val loading = loadingView ?: return
        showLoading(loading)
        photoView?.load(url) {
            listener(
                onSuccess = { _, result -> hideLoading(loading); t(result.drawable, url) },
                onError = { _, _ -> hideLoading(loading); t(null, url) },
            )
        }
    }

    override fun getPhotoView(): PhotoView? = photoView

    override fun getLoadingView(): LoadingView? = loadingView
}
