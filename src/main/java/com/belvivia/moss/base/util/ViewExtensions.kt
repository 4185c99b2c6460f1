package com.belvivia.moss.base.util

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import coil.size.Size

/**
 * The view helpers of ViewUtils.kt in the static form, under the names these callers use.
 */
object ViewExtensions {

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun gone(view: View) = view.hide()

    @JvmStatic
    fun visible(view: View) = view.show()

    @JvmStatic
    fun makeInvisible(view: View) = view.makeInvisible()

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun visibleIf(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun setOnClick(view: View, onClick: (View) -> Unit) = view.setOnClick(onClick)

    @JvmStatic
    fun setDrawableStart(view: TextView, @DrawableRes id: Int) = view.setStartDrawable(id)

    @JvmStatic
    fun setDrawableEnd(view: TextView, @DrawableRes id: Int) = view.setEndDrawable(id)

    @JvmStatic
    fun setEndDrawable(view: TextView, @DrawableRes id: Int) = view.setEndDrawable(id)

    @JvmStatic
    fun applyInputFilters(text: EditText) = com.belvivia.moss.base.util.applyInputFilters(text)

    @JvmStatic
    fun highlightText(view: AppCompatTextView, fullText: String, targetText: String, color: Int) =
        view.highlightText(fullText, targetText, color)
    @JvmField
    val imageCache = com.belvivia.moss.base.util.imageCache

    @JvmStatic
    @JvmOverloads
    fun loadAvatar(view: ImageView, key: String?, model: Any? = null, target: Size? = null, radius: Float = 4f) =
        view.loadAvatar(key, model, target, radius)

    @JvmStatic
    fun loadGroupAvatar(view: ImageView, model: Any?) = view.loadGroupAvatar(model)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, size: Size?, onSuccess: () -> Unit, onError: () -> Unit) =
        view.loadImage(url, size, onSuccess, onError)

    @JvmStatic
    fun loadSizedImage(view: ImageView, url: String?, size: Size, onSuccess: () -> Unit, onError: () -> Unit) =
        view.loadImage(url, size, onSuccess, onError)

    /** A quoted image or video frame at the view's own size. */
    @JvmStatic
    fun loadThumbnail(view: ImageView, url: String?) = view.loadImage(url, null, {}, {})

    /** A video cover; onLoaded runs once it is shown. */
    @JvmStatic
    fun loadCoverImage(view: ImageView, path: String?, size: Size, onLoaded: () -> Unit) =
        view.loadImage(path, size, onLoaded, {})
}
