/*
 * View helpers for the chat UI: Coil loading of avatars, group and animated images, badge counts,
 * visibility, compound drawables, click handling, text spans and the soft keyboard. Avatar and
 * animation loaders first ask FileUtils.getCoilCachedFile for a local file and load that when
 * usable, otherwise they pass the model or url to Coil. Animated and generic loads share
 * loadAnimatedImage, which builds a base request and lets each caller add a target or listener
 * before it is enqueued. The top-level functions do the work; the ViewUtils object re-exposes them
 * as static methods for Java callers.
 */
package com.belvivia.moss.base.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size

import com.airbnb.lottie.LottieAnimationView
import com.belvivia.moss.base.manager.GroupOperateManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.flyjingfish.openimagefulllib.ClickHandler

import coil.transform.RoundedCornersTransformation as TransformationProvider

import java.util.concurrent.ConcurrentHashMap

import orzs.faawt.ckj_20260322175801.R

/**
 * Four dp converted to pixels once, when the file is first loaded; group avatars round every
 * corner by it.
 */
val cornerRadius = DisplayUnits.dpToPxFloat(4f)

/**
 * Calls GroupOperateManager.subscribeProfile when key is given, then loads the avatar. radius is
 * in dp: above 0 it rounds all corners and uses ic_avatar_default as placeholder and error, while
 * 0 or less skips rounding and uses the rectangle default. Example: radius 4f rounds each corner
 * by dpToPxFloat(4) pixels.
 */
fun ImageView.loadAvatar(
    key: String?, model: Any?, target: Size? = null, radius: Float = 4f
) {
    if (key != null) {
        GroupOperateManager.subscribeProfile(key)
    }

    val cachedFile = FileUtils.getCoilCachedFile(model)

    // The cached file is used only if it exists and is non-empty; a zero-length file falls back to
    // loading model itself.
    val request = if (cachedFile != null && cachedFile.exists() && cachedFile.length() > 0) {
        ImageRequest.Builder(context)
            .data(cachedFile)
            .target(this)
            .scale(Scale.FILL)

            .also {
                target?.let { configTarget -> it.size(configTarget) }

                if (radius > 0) {
                    val radiusPx = DisplayUnits.dpToPxFloat(radius)
                    it.transformations(
                        TransformationProvider(
                            radiusPx,
                            radiusPx,
                            radiusPx,
                            radiusPx
                        )
                    )
                    it.placeholder(R.drawable.ic_avatar_default)
                    it.error(R.drawable.ic_avatar_default)
                } else {
                    it.placeholder(R.drawable.ic_avatar_default_rectangle)
                    it.error(R.drawable.ic_avatar_default_rectangle)
                }

            }
            .build()
    } else {
        ImageRequest.Builder(context)
            .data(model)
            .target(this)
            .scale(Scale.FILL)

            .also {
                target?.let { configTarget -> it.size(configTarget) }

                if (radius > 0) {
                    val radiusPx = DisplayUnits.dpToPxFloat(radius)
                    it.transformations(
                        TransformationProvider(
                            radiusPx,
                            radiusPx,
                            radiusPx,
                            radiusPx
                        )
                    )
                    it.placeholder(R.drawable.ic_avatar_default)
                    it.error(R.drawable.ic_avatar_default)
                } else {
                    it.placeholder(R.drawable.ic_avatar_default_rectangle)
                    it.error(R.drawable.ic_avatar_default_rectangle)
                }

            }
            .build()
    }
    // enqueue returns at once; the view target set above receives the placeholder and later the
    // result.
    context.imageLoader.enqueue(request)
}

/**
 * Like loadAvatar without key or size: corners are rounded by cornerRadius and ic_default_group
 * serves as placeholder and error, with the same non-empty cache-file preference.
 */
fun ImageView.loadGroupAvatar(model: Any?) {
    val cachedFile = FileUtils.getCoilCachedFile(model)
    val request = if (cachedFile != null && cachedFile.exists() && cachedFile.length() > 0) {
        ImageRequest.Builder(context)
            .data(cachedFile)
            .target(this)
            .scale(Scale.FILL)
            .transformations(
                TransformationProvider(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            )
            .placeholder(R.drawable.ic_default_group)
            .error(R.drawable.ic_default_group)
            .build()
    } else {
        ImageRequest.Builder(context)
            .data(model)
            .target(this)
            .scale(Scale.FILL)
            .transformations(
                TransformationProvider(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            )
            .placeholder(R.drawable.ic_default_group)
            .error(R.drawable.ic_default_group)
            .build()
    }
    context.imageLoader.enqueue(request)
}

/**
 * Concurrent map from Int to Long, shared as the same instance through ViewUtils.imageCache.
 */
val imageCache = ConcurrentHashMap<Int, Long>()

/**
 * Clearing the overlay first removes a badge attached by an earlier call, along with anything else
 * drawn there, so badges do not stack. Only a count of exactly 0 leaves no badge; other counts
 * attach an 18 dp square badge anchored top-start, shifted 56 dp across and 10 dp down.
 */
fun setBadgeCount(view: TextView, count: Int) {

    view.overlay.clear()

    if (count == 0) {
        return
    }
    val context = view.context

    val badgeDrawable: BadgeDrawable = BadgeDrawable.create(context)

    badgeDrawable.badgeGravity = BadgeDrawable.TOP_START
    badgeDrawable.number = count
    badgeDrawable.backgroundColor = view.resources.getColor(R.color.error_color)
    badgeDrawable.isVisible = true
    badgeDrawable.horizontalOffset = DisplayUnits.dpToPx(56)
    badgeDrawable.verticalOffset = DisplayUnits.dpToPx(10)
    badgeDrawable.badgeTextColor = view.resources.getColor(R.color.white_1)
    badgeDrawable.setBounds(
        0,
        0,
        DisplayUnits.dpToPx(18),
        DisplayUnits.dpToPx(18)
    )
    BadgeUtils.attachBadgeDrawable(badgeDrawable, view)
}

/**
 * Here the cached file only has to exist, with no length check; it is loaded through a plain
 * view-target request, and onError is never called on that path. Otherwise loadAnimatedImage gets
 * a lambda target that replaces its view target, so the drawable is set by hand before onSuccess
 * runs.
 */
fun LottieAnimationView.loadLottieAnimation(
    url: String?,
    target: Size,
    onSuccess: () -> Unit,
    onError: () -> Unit
) {
    val cachedFile = FileUtils.getCoilCachedFile(url)
     if (cachedFile != null && cachedFile.exists()) {
        scaleType = ImageView.ScaleType.CENTER_CROP

        val request = ImageRequest.Builder(context)
            .data(cachedFile)
            .target(this)
            .scale(Scale.FILL)
            .size(target)
             .listener(onSuccess = { _, _ ->
                 onSuccess()
             })
            .build()
        context.imageLoader.enqueue(request)
    } else {
        loadAnimatedImage(url, target) { builder ->
            builder.target(
                onSuccess = { drawable ->
                    setImageDrawable(drawable)
                    onSuccess()
                },
                onError = {
                    onError()
                }
            )
        }
    }
}

/**
 * Same flow as loadLottieAnimation, but size is applied only when target is given, and a null
 * callback is simply skipped.
 */
fun LottieAnimationView.loadLottieAnimationWithFallback(
    url: String?,
    target: Size?,
    onSuccess: (() -> Unit)?,
    onError: (() -> Unit)?
) {
    val cachedFile = FileUtils.getCoilCachedFile(url)
    if (cachedFile != null && cachedFile.exists()) {
        scaleType = ImageView.ScaleType.CENTER_CROP

        val builder = ImageRequest.Builder(context)
            .data(cachedFile)
            .target(this)
            .scale(Scale.FILL)

        target?.let { builder.size(it) }

        val request = builder
            .listener(onSuccess = { _, _ ->
                onSuccess?.invoke()
            })
            .build()
        context.imageLoader.enqueue(request)
    } else {
        loadAnimatedImage(url, target) { builder ->
            builder.target(
                onSuccess = { drawable ->
                    setImageDrawable(drawable)
                    onSuccess?.invoke()
                },
                onError = {
                    onError?.invoke()
                }
            )
        }
    }
}

/**
 * Only a placeholder is set here: no cache-file lookup, rounding or error drawable.
 */
fun ImageView.loadGroupImage(url: String?) {
    scaleType = ImageView.ScaleType.CENTER_CROP
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .scale(Scale.FILL)
        .placeholder(R.drawable.ic_default_group)
        .build()


    context.imageLoader.enqueue(request)
}


/**
 * No size and only a success callback: the lambda target sets the drawable by hand, and a failed
 * load changes nothing on the view.
 */
fun AppCompatImageView.loadImage(
    url: String?,
) {
    loadAnimatedImage(url, null) { builder ->
        builder.target(onSuccess = { drawable ->
            setImageDrawable(drawable)
        })
    }
}

/**
 * Base request: ARGB_8888, memory, disk and network caching on, and allowConversionToBitmap(false)
 * so an animated drawable reaches the target as a drawable, not a flattened bitmap. This view is
 * the default target, so callers that replace it must set the drawable themselves.
 */
fun ImageView.loadAnimatedImage(
    url: String?,
    size: Size?,
    configure: (ImageRequest.Builder) -> Unit
) {
    // Animated images use the platform decoder from API 28, the GIF decoder before that
    val decoderFactory = if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder.Factory() else GifDecoder.Factory()
    val builder = ImageRequest.Builder(context)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .decoderFactory(decoderFactory)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .networkCachePolicy(CachePolicy.ENABLED)
        .scale(Scale.FILL)
        .data(url)
        .allowConversionToBitmap(false)
        .target(this)
    if (size != null) {
        builder.size(size)
    }
    // configure runs last, so whatever it sets, such as a target or listener, overrides the
    // defaults above; a null size leaves sizing to Coil.
    configure(builder)
    val request = builder.build()
    context.imageLoader.enqueue(request)
}

/**
 * false means GONE, so the view also gives up its layout space; makeInvisible keeps it.
 */
public fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}


/**
 * Relative, so the drawable follows the layout direction; the zeros clear any start, top and
 * bottom drawables already set.
 */
fun TextView.setEndDrawable(@DrawableRes id: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, id, 0)
}

fun TextView.setStartDrawable(@DrawableRes id: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(id, 0, 0, 0)
}

/**
 * setFilters replaces the whole filter array, so any earlier filter, including a maxLength from
 * XML, is dropped. The newline filter is listed first and runs before the length filter sees the
 * input.
 */
fun applyInputFilters(text: EditText) {
    text.setFilters(
        arrayOf(
            NewlineStrippingFilter(),
            GraphemeLengthFilter()
        )
    )
}

/**
 * Plain listener with no click debouncing; compare onClick.
 */
fun View.setOnClick(onClick: (View) -> Unit) {
    setOnClickListener {
        onClick(it)
    }
}


/** Like setOnClick, but a second click on the same view within 500 ms is ignored. */
fun View.onClick(onClick: (View) -> Unit) {
    setOnClickListener(ClickHandler(1, this, onClick))
}

/** Draws the view as it is laid out into a new bitmap of its size. */
fun viewToBitmap(view: View): Bitmap {
    // Each side is raised to at least 1 because createBitmap throws on a zero size; a view not yet
    // laid out gives a blank 1 by 1 bitmap.
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

/** Like onClick: a second click within 500 ms is ignored. */
fun View.onSingleClick(block: (View) -> Any?) = onClick { block(it) }

/**
 * configure's return value is ignored, so callers may pass a lambda of any result type.
 */
fun ImageView.loadImageRequest(url: String?, size: Size?, configure: (ImageRequest.Builder) -> Any?) =
    loadAnimatedImage(url, size) { configure(it) }

/** Loads url into the view; onSuccess runs once the drawable is set, onError when loading fails. */
fun ImageView.loadImage(url: String?, size: Size?, onSuccess: () -> Unit, onError: () -> Unit) {
    // A listener is added, not a target, so the view target from loadAnimatedImage stays in place
    // and Coil sets the drawable itself.
    loadAnimatedImage(url, size) { builder ->
        builder.listener(
            onSuccess = { _, _ ->
                onSuccess()
            },
            onError = { _, _ ->
                onError()
            }
        )
    }
}

fun EditText.popupInput() {
    requestFocus()
    // showSoftInput acts on the focused view, which is why focus is requested first; SHOW_IMPLICIT
    // marks the request as not explicitly made by the user.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Sizes are in dp because each AbsoluteSizeSpan is built with dip true. Only the first occurrence
 * of bigText is enlarged and bolded; text after it gets textSizeNormal, and text before it keeps
 * the view's size. Example: fullText "Total 12 USDT" with bigText "12" gives start 6, so 6 until 8
 * is big and bold and 8 until 13 is normal.
 */
fun AppCompatTextView.setBigTextSpan(
    fullText:String,
    bigText:String,
    textSizeBig: Int,
    textSizeNormal: Int,
) {
    val spannable = SpannableString(fullText)
    val start = fullText.indexOf(bigText)
    if (start != -1) {
        spannable.setSpan(
            AbsoluteSizeSpan(textSizeBig, true),
            start,
            (start + bigText.length),
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            (start + bigText.length),
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    spannable.setSpan(
        AbsoluteSizeSpan(textSizeNormal, true),
        (start + bigText.length),
        spannable.length,
        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setText(spannable)
}

/**
 * Colors only the first occurrence of targetText; if it is absent the plain text is still set.
 */
fun AppCompatTextView.highlightText(fullText: String, targetText: String, color: Int) {
    val spannable = SpannableString(fullText)
    val start = fullText.indexOf(targetText)

    if (start != -1) {
        spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            start + targetText.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    this.text = spannable
}

/**
 * The view helpers of this file in the static form, as Java and some Kotlin callers use them.
 */
object ViewUtils {

    /**
     * Same value as the top-level cornerRadius, exposed as a static field.
     */
    @JvmField
    val cornerRadius = com.belvivia.moss.base.util.cornerRadius

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    /**
     * gone and hide both set GONE; visible matches show, and visibleIf matches setVisible.
     */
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
    fun setEndDrawable(view: TextView, @DrawableRes id: Int) = view.setEndDrawable(id)

    @JvmStatic
    fun setStartDrawable(view: TextView, @DrawableRes id: Int) = view.setStartDrawable(id)

    /**
     * setDrawableStart and setDrawableEnd are aliases of setStartDrawable and setEndDrawable.
     */
    @JvmStatic
    fun setDrawableStart(view: TextView, @DrawableRes id: Int) = view.setStartDrawable(id)

    @JvmStatic
    fun setDrawableEnd(view: TextView, @DrawableRes id: Int) = view.setEndDrawable(id)

    @JvmStatic
    fun highlightText(view: AppCompatTextView, fullText: String, targetText: String, color: Int) =
        view.highlightText(fullText, targetText, color)

    /**
     * The same map instance as the top-level imageCache, not a copy.
     */
    @JvmField
    val imageCache = com.belvivia.moss.base.util.imageCache

    @JvmStatic
    fun applyInputFilters(text: EditText) = com.belvivia.moss.base.util.applyInputFilters(text)

    @JvmStatic
    fun setBadgeCount(view: TextView, count: Int) = com.belvivia.moss.base.util.setBadgeCount(view, count)

    /**
     * JvmOverloads creates Java overloads that omit trailing defaulted parameters; the defaults
     * match the extension's, including the 4 dp radius.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(view: ImageView, key: String? = null, model: Any? = null, target: Size? = null, radius: Float = 4f) =
        view.loadAvatar(key, model, target, radius)

    /**
     * Same as loadAvatar except that key and model must be passed.
     */
    @JvmStatic
    @JvmOverloads
    fun loadRoundAvatar(view: ImageView, key: String?, model: Any?, target: Size? = null, radius: Float = 4f) =
        view.loadAvatar(key, model, target, radius)

    /**
     * Always uses no size and the 4 dp radius; only key and picture vary.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAvatarWithDefaults(view: ImageView, key: String? = null, picture: Any? = null) =
        view.loadAvatar(key, picture)

    @JvmStatic
    fun loadGroupAvatar(view: ImageView, model: Any?) = view.loadGroupAvatar(model)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, size: Size?, onSuccess: () -> Unit, onError: () -> Unit) =
        view.loadImage(url, size, onSuccess, onError)

    /**
     * Same as loadImage, but size cannot be null, so Coil always gets an explicit size.
     */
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

    @JvmStatic
    fun loadImageRequest(view: ImageView, url: String?, size: Size?, configure: (ImageRequest.Builder) -> Any?) =
        view.loadImageRequest(url, size, configure)

    /**
     * Only the non-null-size variant is exposed here; loadLottieAnimationWithFallback has no
     * static form in this object.
     */
    @JvmStatic
    fun loadLottieAnimation(view: LottieAnimationView, url: String?, target: Size, onSuccess: () -> Unit, onError: () -> Unit) =
        view.loadLottieAnimation(url, target, onSuccess, onError)

    /**
     * Routes to the debounced onClick, not to setOnClick.
     */
    @JvmStatic
    fun onClick(view: View, onClick: (View) -> Unit) = view.onClick(onClick)

    @JvmStatic
    fun popupInput(view: EditText) = view.popupInput()
}
