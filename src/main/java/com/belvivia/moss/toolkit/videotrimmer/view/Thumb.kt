package com.belvivia.moss.toolkit.videotrimmer.view

import android.graphics.Bitmap

/**
 * One handle of the range seek bar: index 0 is the left handle and 1 the right one; position is in
 * pixels and progress on the 0..100 scale.
 */
class Thumb {
    var index: Int = 0
    var progress: Float = 0f

    /** The handle's value, its progress. */
    val value: Float get() = progress
    var position: Float = 0f
    /** Where the last touch on this handle was, to measure the drag from. */
    var touchX: Float = 0f
    var bitmap: Bitmap? = null
    var bitmapWidth: Int = 0
    var bitmapHeight: Int = 0
}
