/*
 * Reads and writes the drawable straight from the wrapped ImageView, so DrawableTarget's animation
 * handling always acts on what the view currently shows; two targets over one ImageView compare
 * equal.
 */
package app.image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * ImageView 目标
 *
 * 以 [ImageView] 为目标的 [DrawableTarget]。
 * [equals] 和 [hashCode] 基于所包装的视图。
 */
public open class ImageViewTarget(
    final override val view: ImageView,
) : DrawableTarget<ImageView>() {
    final override val drawable: Drawable?
        get() = view.drawable

    final override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    final override fun equals(other: Any?): Boolean {
        return this === other || other is ImageViewTarget && view == other.view
    }

    final override fun hashCode(): Int {
        return view.hashCode()
    }
}
