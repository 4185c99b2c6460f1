/*
 * Runs barcode detection on a picture the user picked from the gallery. onResult decodes the first
 * selected file to a Bitmap, builds a new BarcodeFrameProcessor with no callback (so its scanner
 * keeps ML Kit's default formats) and stores it on the activity. It then sends the bitmap through
 * detect and attaches that processor's own success and failure listeners on its executor, the same
 * way camera frames are handled. Cancelling the picker does nothing.
 */
package com.belvivia.moss.toolkit.qr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import androidx.camera.core.streamsharing.EventResultCallback
import com.belvivia.moss.toolkit.qr.barcodescanner.BarcodeFrameProcessor
import com.google.mlkit.vision.common.InputImage
import scanbinding.ActivityQrScanBinding
import com.luck.picture.lib.interfaces.OnResultCallbackListener as IntentHelper

class OnPictureSelectedCallback(val activity: QRScanActivity) : IntentHelper<com.luck.picture.lib.entity.LocalMedia> {
    override fun onResult(result: ArrayList<com.luck.picture.lib.entity.LocalMedia>) {
        val barcodeFrameProcessor = BarcodeFrameProcessor(activity, null)
        activity.pendingBarcodeProcessor = barcodeFrameProcessor
        val localMedia: com.luck.picture.lib.entity.LocalMedia? = result[0]

        var bitmap: Bitmap? = null
        bitmap = BitmapFactory.decodeFile(localMedia?.c)

        val graphicOverlay = (activity.binding as ActivityQrScanBinding).graphicOverlay

        // Timing starts after the file is decoded, so the recorded durations leave out decoding.
        val startTime = SystemClock.elapsedRealtime()

        graphicOverlay.context
        // An unreadable file gives a null bitmap and ends the call with nothing drawn or handled.
        if (bitmap == null) {
            return
        }
        // Rotation 0 is passed because the decoded bitmap is used as stored.
        val task = barcodeFrameProcessor.detect(InputImage.fromBitmap(bitmap, 0))
        val endTime = SystemClock.elapsedRealtime()
        task.addOnSuccessListener(
            barcodeFrameProcessor.executor,
            barcodeFrameProcessor.detectionSuccessListener(startTime, endTime, graphicOverlay)
        )
            .addOnFailureListener(
                barcodeFrameProcessor.executor,
                EventResultCallback(23, graphicOverlay, barcodeFrameProcessor)
            )
    }

    override fun onCancel() {

    }
}
