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
class ImagePageFragment : r_2<LoadingView>() {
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
            (activity as? u1_2)?.onItemLongClick(h)
            true
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = h?.imageUrl
        val loading = loadingView ?: return
        x(loading)
        photoView?.load(url) {
            listener(
                onSuccess = { _, result -> p(loading); t(result.drawable, url) },
                onError = { _, _ -> p(loading); t(null, url) },
            )
        }
    }

    override fun n(): PhotoView? = photoView

    override fun m(): LoadingView? = loadingView
}
