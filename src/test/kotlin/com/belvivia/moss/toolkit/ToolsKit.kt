package com.belvivia.moss.toolkit

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.sdk.model.req.account.User
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.belvivia.moss.media_preview.uploader.FileUploadService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing in, waiting and list clicks shared by the search, toolkit, preview and service tests. */
object ToolsKit {

    fun signIn(): User = AppFlow.signIn()

    /** A friend's pubkey, saved as [AppFlow.addFriend] saves one. */
    fun addFriend(name: String): String = AppFlow.addFriend(name).pubkey

    fun <T> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T? = AppFlow.waitFor(timeoutMs, value = value)

    fun rows(recycler: RecyclerView): List<Any?> = AppFlow.rows(recycler)

    /** Scrolls the list, laid out on the screen, to the row that shows [model] and taps its view [id]. */
    fun clickRow(recycler: RecyclerView, model: Any, id: Int) {
        val position = rows(recycler).indexOf(model)
        recycler.scrollToPosition(position)
        AppFlow.layOutOnScreen(recycler.rootView)
        shadowOf(Looper.getMainLooper()).idle()
        AppFlow.layOutOnScreen(recycler.rootView)
        val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        AppFlow.tap(row.findViewById<View>(id) ?: row)
    }

    /** A QR code of [content], black on white (needs the native graphics mode). */
    fun qrBitmap(content: String, size: Int = 400): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    fun decodeQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // the app's codes are pure images: without the hint about one content in forty fails to decode
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /** Plays the system's part: runs the upload service for the start request the app sent. */
    fun runUploadService(): FileUploadService {
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }!!
        return Robolectric.buildService(FileUploadService::class.java, intent).create().startCommand(0, 1).get()
    }
}
