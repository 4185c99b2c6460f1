/*
 * Runs one small job chosen by the integer a, reading its inputs from b, c and d, which each
 * branch casts to the types it needs, so a value of the wrong type fails with a
 * ClassCastException. The constructor takes b, c and d before a. Codes 0 to 13 and 18 to 24 throw
 * UnsupportedOperationException. Codes 14 to 17 drive a WebView page through its activity, a
 * JavascriptBridge and ActivityRegistry, and report back through callbacks. Code 25 pads a view
 * against a window inset, and any other code computes a downsampled image size and posts it to a
 * CachedImageLoader on the main thread.
 */
package androidx.camera.core.processing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat




import com.belvivia.moss.office_account.JsEvaluationCallback
import com.belvivia.moss.office_account.OfficeAccountActivity
import com.belvivia.moss.office_account.web.ActivityRegistry
import com.belvivia.moss.office_account.web.JavascriptBridge
import com.belvivia.moss.sdk.util.L


import app.media2.CachedImageLoader
import app.media2.ImageLoadUtils





import kotlin.math.abs

import org.json.JSONObject

/** Runs one of several small tasks, picked by [a], with the values held in [b], [c] and [d]. */
class SmallTaskRunnable(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : Runnable {

    /**
     * All fields are read-only, so run() works only from the values given to the constructor.
     */
    override fun run() {
        when (a) {
            0 -> throw UnsupportedOperationException()
            1 -> throw UnsupportedOperationException()
            2 -> throw UnsupportedOperationException()
            3 -> throw UnsupportedOperationException()
            4 -> throw UnsupportedOperationException()
            5 -> throw UnsupportedOperationException()
            6 -> throw UnsupportedOperationException()
            7 -> throw UnsupportedOperationException()
            8 -> throw UnsupportedOperationException()
            9 -> throw UnsupportedOperationException()
            10 -> throw UnsupportedOperationException()
            11 -> throw UnsupportedOperationException()
            12 -> throw UnsupportedOperationException()
            13 -> throw UnsupportedOperationException()
            // The script runs on whatever thread calls run(); unlike code 15, nothing is posted to
            // the main Looper here.
            14 -> {
                // Evaluate the script in the activity's WebView and hand the result on.
                val activity = b as OfficeAccountActivity
                val script = c as String
                @Suppress("UNCHECKED_CAST")
                val resultHandler = d as Function2<Any?, Any?, Any?>
                // The cast lets the wrapper be passed where WebView expects a
                // ValueCallback<String>; the evaluation result reaches resultHandler only through
                // JsEvaluationCallback.
                activity.requireBinding().officeAccountWeb.evaluateJavascript(
                    script,
                    JsEvaluationCallback(
                        script,
                        resultHandler
                    ) as android.webkit.ValueCallback<String>
                )
            }
            15 -> {
                // Report a failed call back to the page on the main thread.
                val error = b as JSONObject
                val callbackId = c as String
                val bridge = d as JavascriptBridge
                L.d("\u8c03\u7528\u5931\u8d25\u56de\u8c03: " + error)
                // callbackId is spliced in without quotes, so it must already be a valid
                // JavaScript expression such as a number, while JSONObject.quote turns the error
                // text into an escaped, quoted string literal; id 7 gives
                // window.Callback(7,'fail',"{...}").
                val script = "window.Callback(" + callbackId + ",'fail'," +
                    JSONObject.quote(error.toString()) + ")"
                // WebView must be used on the main thread, so the evaluation is posted there and
                // runs after run() returns; the null callback discards the script's result.
                Handler(Looper.getMainLooper()).post {
                    bridge.activity.requireBinding().officeAccountWeb.evaluateJavascript(script, null)
                }
            }
            16 -> {
                // Close the activity, unregister the given WebView and report its id.
                val activity: Activity = b as OfficeAccountActivity
                val webViewId = c as String
                @Suppress("UNCHECKED_CAST")
                val callback = d as (JavascriptBridge.BridgeResult<Any?>) -> Unit
                // Finishing comes before unregistering and before the success callback, so the
                // caller hears of success only after both steps.
                activity.finish()
                ActivityRegistry.activities.remove(webViewId)
                L.d("\u5df2\u5173\u95ed\u5e76\u6ce8\u9500\u6307\u5b9a WebView: " + webViewId)
                val result = JSONObject()
                result.put("closedId", webViewId)
                callback.invoke(JavascriptBridge.BridgeResult.Success(result))
            }
            // Same steps as code 16, but the activity is reached through the bridge rather than
            // passed in.
            17 -> {
                // Close the bridge's activity, unregister the current WebView and report its id.
                val bridge = b as JavascriptBridge
                val webViewId = c as String
                @Suppress("UNCHECKED_CAST")
                val callback = d as (JavascriptBridge.BridgeResult<Any?>) -> Unit
                bridge.activity.finish()
                ActivityRegistry.activities.remove(webViewId)
                L.d("\u5df2\u5173\u95ed\u5e76\u6ce8\u9500\u5f53\u524d WebView: " + webViewId)
                val result = JSONObject()
                result.put("closedId", webViewId)
                callback.invoke(JavascriptBridge.BridgeResult.Success(result))
            }
            18 -> throw UnsupportedOperationException()
            19 -> throw UnsupportedOperationException()
            20 -> throw UnsupportedOperationException()
            21 -> throw UnsupportedOperationException()
            22 -> throw UnsupportedOperationException()
            23 -> throw UnsupportedOperationException()
            24 -> throw UnsupportedOperationException()
            25 -> { // pad the view so its bottom clears the window's type 8 inset
                val window = b as Window
                val consumer = c as kotlin.jvm.internal.Ref.IntRef
                val bottomView = d as View
                try {
                    val rootWindowInsets = ViewCompat.getRootWindowInsets(window.decorView)
                    val systemBars = rootWindowInsets?.getInsets(8)
                    val systemBarsBottom = if (rootWindowInsets != null && systemBars != null) {
                        systemBars.bottom
                    } else {
                        0
                    }
                    // Example: decor bottom 2400, inset bottom 120, consumer.element 0 gives 2280. abs
                    // keeps the value non-negative.
                    val bottomInset = abs(
                        (window.getDecorView().getBottom() - systemBarsBottom) - consumer.element
                    )
                    // Padding is only ever raised, so a larger existing bottom padding is kept;
                    // when it is raised, the left, top and right padding are reset to 0.
                    if (bottomView.getPaddingBottom() < bottomInset) {
                        bottomView.setPadding(0, 0, 0, bottomInset)
                    }
                } catch (e: Exception) {
                    // Any failure while reading insets or setting padding is logged and swallowed,
                    // and the task ends normally.
                    L.e(e)
                }
            }
            else -> {
                // Compute a downsampled size for the image and post it back on the main thread.
                val context = b as Context
                val path = c as String
                val callback = d as CachedImageLoader
                // Indices 0 and 1 of the returned array are used as width and height; any a not
                // matched above, including negative values, lands in this branch.
                val size = com.flyjingfish.openimagelib.utils.b_2.b(context, path)
                val width = size[0]
                val height = size[1]
                val result: IntArray
                // A 0 by 0 size skips sampling and still posts {0, 0} to the loader.
                if (width == 0 && height == 0) {
                    result = intArrayOf(0, 0)
                } else {
                    // Odd sides are rounded up to even only for choosing the sample size; the
                    // scaled result below divides the original width and height.
                    val evenWidth = if (width % 2 == 1) width + 1 else width
                    val evenHeight = if (height % 2 == 1) height + 1 else height
                    val longSide = Math.max(evenWidth, evenHeight)
                    val ratio = Math.min(evenWidth, evenHeight).toFloat() / longSide
                    var sampleSize: Int
                    // Near-square shapes (short over long above 0.5625): under 1664 use 1, under
                    // 4990 use 2, from 4991 to 10239 use 4, and otherwise longSide / 1280. For
                    // example, 4000x3000 gives ratio 0.75 and size 2, while exactly 4990 gives
                    // 4990 / 1280 = 3.
                    if (ratio <= 1.0f && ratio > 0.5625) {
                        if (longSide >= 1664) {
                            if (longSide < 4990) {
                                sampleSize = 2
                            } else if (longSide > 4990 && longSide < 10240) {
                                sampleSize = 4
                            } else {
                                sampleSize = longSide / 1280
                            }
                        } else {
                            sampleSize = 1
                        }
                    } else {
                        // Between 0.5 and 0.5625 the size is longSide / 1280, raised to at least
                        // 1, so 3000x1600 gives 2. At 0.5 or below it is ceil(longSide * ratio /
                        // 1280), so 6000x2000 gives ceil(1.5625) = 2.
                        val ratioD = ratio.toDouble()
                        if (!(ratioD <= 0.5625) || !(ratioD > 0.5)) {
                            sampleSize = Math.ceil(longSide / (1280.0 / ratioD)).toInt()
                        } else {
                            sampleSize = longSide / 1280
                            if (sampleSize == 0) {
                                sampleSize = 1
                            }
                        }
                    }
                    // keep the decoded bitmap within the heap size, at most 100 MB
                    var maxBytes = Runtime.getRuntime().totalMemory()
                    if (maxBytes > 104857600L) {
                        maxBytes = 104857600L
                    }
                    var scaledWidth = 0
                    var scaledHeight = 0
                    var fits = false
                    // Doubles the sample size while width * height * 4 bytes exceeds maxBytes. For
                    // example, 4000x3000 at size 2 needs 12,000,000 bytes, which fits under a
                    // 104857600 cap in one pass.
                    while (!fits) {
                        scaledWidth = width / sampleSize
                        scaledHeight = height / sampleSize
                        if (scaledWidth * scaledHeight * 4 > maxBytes) {
                            sampleSize *= 2
                            continue
                        }
                        fits = true
                    }
                    result = intArrayOf(scaledWidth, scaledHeight)
                }
                // The loader receives the path, the {width, height} result and false on the main
                // handler, after run() has returned.
                ImageLoadUtils.mainHandler.post { callback.loadImage(path, result, false) }
            }
        }
    }
}
