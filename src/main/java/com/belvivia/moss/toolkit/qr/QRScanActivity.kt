/*
 * Runs a CameraX back-camera preview and an image analysis stream, both bound to this activity's
 * lifecycle through cameraProvider. loadData starts an async load and then either reports an
 * already held camera permission or asks for it. Both routes end in the same ReceiverLambdas call
 * with the grant result. Each bind method unbinds its earlier use case first, and a new analysis
 * also replaces the barcode processor and resets analyzing.
 */
package com.belvivia.moss.toolkit.qr

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.SwitchingCallback
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import app.viewmodel.viewModelForN
import base.BaseActivity2
import coil.disk.ReceiverLambdas
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.qr.barcodescanner.BarcodeFrameProcessor
import com.belvivia.moss.toolkit.qr.vm.ScanJob
import com.xiaojinzi.component.Component
import kotlinx.coroutines.launch
import scanbinding.ActivityQrScanBinding

/**
 * Camera QR scanner: asks for the camera, shows the preview and hands each analysed frame to the
 * barcode processor; the album button scans a picked image instead. With [isForResult] the scanned
 * text is returned as "result_data".
 */
class QRScanActivity : BaseActivity2<ScanJob, ActivityQrScanBinding>() {

    var isForResult: Boolean = false

    var hideMyQrImg: Boolean = false

    /**
     * True until the first analysed frame has set the overlay's source size.
     */
    var analyzing: Boolean = true

    var cameraProvider: ProcessCameraProvider? = null

    var barcodeProcessor: BarcodeFrameProcessor? = null

    /**
     * Processor of the last image picked from the album.
     */
    var pendingBarcodeProcessor: BarcodeFrameProcessor? = null

    private var previewUseCase: Preview? = null

    private var analysisUseCase: ImageAnalysis? = null

    /**
     * The launcher is registered as a field initializer because result launchers must be
     * registered before the activity starts. Its callback passes the grant, true or false, to the
     * same handler that loadData calls directly.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            ReceiverLambdas(this, 20).invoke(granted)
        }

    override fun createBinding(): ActivityQrScanBinding = ActivityQrScanBinding.inflate(layoutInflater)

    override fun createViewModel(): ScanJob =
        viewModelForN(this, ScanJob::class, QRScanViewModelStoreProvider(QRScanActivityProvider(this))).value

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills fields such as isForResult and hideMyQrImg from the intent extras before the base
        // onCreate runs, so they hold the caller's values from the start.
        Component.injectAttrValueFromIntent(this, intent)
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns zero on every side, whatever system bar sizes are passed in.
     */
    override fun applyWindowInsets(insets: Insets): Insets = Insets.of(0, 0, 0, 0)

    /**
     * The four buttons share one listener class, told apart only by the index 0 to 3.
     */
    override fun setupViews() {
        binding.back.setOnClickListener(QRScanClickListener(this, 0))
        binding.openSettings.setOnClickListener(QRScanClickListener(this, 1))
        binding.myQrCode.setOnClickListener(QRScanClickListener(this, 2))
        binding.album.setOnClickListener(QRScanClickListener(this, 3))
        binding.myQrCode.setVisible(!hideMyQrImg)
    }

    override fun loadData() {
        // The package-level loadData runs in lifecycleScope, so it is cancelled when the activity
        // is destroyed. The permission check below does not wait for it.
        lifecycleScope.launch { com.belvivia.moss.toolkit.qr.loadData(this@QRScanActivity) }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ReceiverLambdas(this, 20).invoke(true)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Shows the camera preview on the back camera, replacing any earlier preview.
     */
    fun bindPreviewUseCase() {
        // Does nothing until cameraProvider has been set. Unbinding the old preview first keeps a
        // repeated call from leaving two previews bound.
        val provider = cameraProvider ?: return
        previewUseCase?.let { provider.unbind(it) }
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        previewUseCase = preview
        provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview)
    }

    /**
     * Starts frame analysis with a new barcode processor, replacing any earlier one.
     */
    fun bindAnalysisUseCase() {
        val provider = cameraProvider ?: return
        analysisUseCase?.let { provider.unbind(it) }
        // The old processor is stopped before it is replaced, so it is shut down rather than left
        // running with nothing referencing it.
        barcodeProcessor?.stop()
        barcodeProcessor = BarcodeFrameProcessor(this, null)
        // Reset so that the next analysed frame sets the overlay's source size again for the new
        // processor.
        analyzing = true
        val analysis = ImageAnalysis.Builder().build()
        // The analyzer runs on the main thread executor, so frame handling shares that thread with
        // the UI.
        analysis.setAnalyzer(ContextCompat.getMainExecutor(this), SwitchingCallback(this, 0))
        analysisUseCase = analysis
        provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
    }

    override fun onDestroy() {
        super.onDestroy()
        barcodeProcessor?.stop()
        pendingBarcodeProcessor?.stop()
        // Unbinding may throw. The error is logged so that onDestroy still finishes.
        try {
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            L.e(e)
        }
    }

    companion object ScanIntentFactory {
        fun createIntent(context: Context, isForResult: Boolean, hideMyQrImg: Boolean): Intent {
            val intent = ActivityIntents.Builder().apply { setTargetClass(context, QRScanActivity::class.java) }.intent
            intent.putExtra("isForResult", isForResult)
            intent.putExtra("hideMyQrImg", hideMyQrImg)
            return intent
        }
    }
}
