/*
 * Turns ML Kit barcode results into overlay graphics and app actions. detect wraps each ML Kit
 * Barcode in a BarcodeResult. The base class's success listener then calls onSuccess, which adds
 * one BarcodeGraphic per result and acts on each new raw value by routing it to
 * OfficeAccountService, back to the caller, or to ScanResultHandler. lastBarcodeValue is the only
 * state kept between frames.
 */
package com.belvivia.moss.toolkit.qr.barcodescanner

import com.belvivia.moss.office_account.spi.OfficeAccountService
import android.app.Activity
import androidx.camera.core.impl.SwitchingCallback
import app.barcode.BarcodeResult
import com.belvivia.moss.media_preview.util.ScanResultHandler
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.qr.QRScanActivity
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.xiaojinzi.component.impl.service.service

/** Frame processor that scans barcodes and handles the scanned value.  */
class BarcodeFrameProcessor(activity: QRScanActivity, callback: SwitchingCallback?) :
    FrameProcessorBase<List<BarcodeResult>>(activity) {
    val activityLazy: Lazy<QRScanActivity> = lazy { activity }
    /**
     * A non-null callback limits scanning to QR codes; a null one, as from the gallery picker,
     * keeps ML Kit's default of all supported formats.
     */
    val barcodeScanner: BarcodeScanner = if (callback != null) {
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.")
        BarcodeScanning.getClient(options)
    } else {
        BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build())
    }
    /**
     * Raw value last acted on; e.g. a code held in view for 30 frames triggers one action, but
     * scanning A, then B, then A again acts three times.
     */
    var lastBarcodeValue: String? = null

    override fun detect(image: InputImage): Task<List<BarcodeResult>> {
        val task = barcodeScanner.process(image)
        // orEmpty turns a null barcode list into an empty result list.
        return task.onSuccessTask { barcodes ->
            Tasks.forResult(barcodes.orEmpty().map { BarcodeResult(ScannedBarcode(it)) })
        }
    }

    override fun onSuccess(
        results: List<BarcodeResult>, graphicOverlay: GraphicOverlay
    ) {
        if (results.isEmpty()) {
            L.v("LogTagForTest", "No barcode has been detected")
        }
        for (i in results.indices) {
            val barcode: BarcodeResult? = results[i]
            val barcodeGraphic = BarcodeGraphic(graphicOverlay, barcode)
            // Uses the same lock as the clear in detectionSuccessListener.
            synchronized(graphicOverlay.lock) {
                graphicOverlay.graphics.add(barcodeGraphic)
            }
            if (barcode != null) {
                val resultStr = barcode.barcode.rawValue
                if (resultStr != null && resultStr != lastBarcodeValue) {

                    // Values with the "velrivel-oa:" prefix go, without the prefix, to
                    // OfficeAccountService; when no service is found, nothing happens.
                    if (resultStr.startsWith("velrivel-oa:")) {
                        OfficeAccountService::class.service()
                            ?.onBindOfficeAccount(getActivity(), resultStr.removePrefix("velrivel-oa:"))
                    } else {
                        // When launched for a result, the value is returned under result_data on
                        // the activity's own intent and the screen closes.
                        if (getActivity().isForResult) {
                            getActivity().setResult(Activity.RESULT_OK, getActivity().intent.putExtra("result_data", resultStr))
                            getActivity().onBackPressed()
                        } else {
                            ScanResultHandler.handleScannedContent(getActivity(), resultStr)
                        }
                    }
                    // Recorded even when no OfficeAccountService is found, so the same prefixed
                    // code held in view is not retried.
                    lastBarcodeValue = resultStr
                }
            }
        }
    }

    override fun stop() {
        // Base cleanup runs first, so the shutdown flags are already set when the scanner closes.
        super.stop()
        barcodeScanner.close()
    }

    override fun onFailure(e: Exception) {
        L.e("Barcode detection failed $e")
    }

    companion object {
        const val UNUSED_VERSION = 0
    }

    fun getActivity(): QRScanActivity {
        return activityLazy.value
    }
}
