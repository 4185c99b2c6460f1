/*
 * Groups a nullable pre-scaling crop rect with two child sizes, compared by value.
 */
package androidx.camera.core.streamsharing

import android.graphics.Rect
import android.util.Size

data class PreferredChildSize(
    val cropRectBeforeScaling: Rect?,
    val childSizeToScale: Size,
    val originalSelectedChildSize: Size
)
