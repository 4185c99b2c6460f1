package com.belvivia.moss.toolkit.qr.barcodescanner

import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode
import scanner.BarcodeSource

/**
 * A code found by the barcode scanner, as the source of a BarcodeResult.
 */
class ScannedBarcode(private val barcode: Barcode) : BarcodeSource {
    override val rawValue: String? get() = barcode.rawValue
    override val displayValue: String? get() = barcode.displayValue
    override val boundingBox: Rect? get() = barcode.boundingBox
    override val cornerPoints: Array<Point>? get() = barcode.cornerPoints
}
