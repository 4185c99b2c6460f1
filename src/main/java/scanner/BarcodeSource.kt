package scanner

import android.graphics.Point
import android.graphics.Rect

/**
 * One detected code as the scanner reports it: its text and where it lies in the image.
 */
interface BarcodeSource {
    val rawValue: String?

    /** The text to show for the code. */
    val displayValue: String?

    val boundingBox: Rect?

    val cornerPoints: Array<Point>?
}
