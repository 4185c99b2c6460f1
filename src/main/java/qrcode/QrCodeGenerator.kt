/*
 * Encodes content as a QR code with ZXing at the requested pixel size, using UTF-8 and a
 * one-module margin, then copies the bit matrix into an ARGB_8888 bitmap: black where a module is
 * set, white elsewhere.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws text as a black-on-white QR code bitmap. */
object QrCodeGenerator {
    @JvmStatic
    fun createQrCode(width: Int, height: Int, content: String): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        // Row-major buffer: the pixel at column x, row y sits at y * width + x, so (2, 1) in a
        // width of 10 is index 12.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
