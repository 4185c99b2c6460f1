package com.belvivia.moss.toolkit.qr.barcodescanner

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.barcode.BarcodeResult
import kotlin.math.max
import kotlin.math.min

/** Graphic instance for rendering barcode position and value within an associated graphic overlay view. */
class BarcodeGraphic(overlay: GraphicOverlay, val barcode: BarcodeResult?) : GraphicOverlay.Graphic(overlay) {

    /** Draws the barcode bounding box and display value on the supplied canvas.  */
    override fun draw(canvas: Canvas) {
        // The constructor accepts null, but drawing rejects it.
        if (barcode == null) {
            throw IllegalStateException("Attempting to draw a null barcode.")
        }


        // Maps the bounding box from image coordinates to overlay coordinates.
        val barcodeValue = barcode.barcode
        val boundingBox = RectF(barcode.boundingBox)
        // Edges are reordered after scaling so left never exceeds right. For example, with scale 2
        // and offset 10, left 5 becomes 0 and right 15 becomes 20.
        val scaledLeft = boundingBox.left * overlay.scaleFactor - overlay.offsetX
        val scaledRight = boundingBox.right * overlay.scaleFactor - overlay.offsetX
        boundingBox.left = min(scaledLeft, scaledRight)
        boundingBox.right = max(scaledLeft, scaledRight)
        boundingBox.top = boundingBox.top * overlay.scaleFactor - overlay.offsetY
        boundingBox.bottom = boundingBox.bottom * overlay.scaleFactor - overlay.offsetY

        // Draws the bounding box around the barcode.
        canvas.drawRect(boundingBox, strokePaint)

        // Draws a label above the barcode with the value that was detected.
        val display = barcodeValue.displayValue
        val width = textPaint.measureText(display)
        val x = boundingBox.left
        val y = boundingBox.top
        // The label background reaches 62 px above the box, from 4 px left of it to 8 px past the
        // text width.
        canvas.drawRect(x - 4.0f, y - 62.0f, x + width + 8.0f, y, backgroundPaint)
        // The text baseline sits 4 px above the box; a null displayValue throws here.
        canvas.drawText(barcodeValue.displayValue!!, boundingBox.left, boundingBox.top - 4.0f, textPaint)
    }

    val strokePaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4.0f
    }

    val textPaint: Paint = Paint().apply {
        color = Color.BLACK
        textSize = 54.0f
    }

    val backgroundPaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    class BarcodeGraphicEmpty
}
