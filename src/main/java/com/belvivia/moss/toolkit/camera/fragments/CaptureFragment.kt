package com.belvivia.moss.toolkit.camera.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import capture.CaptureConfig
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.databinding.FragmentCaptureBinding
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

/**
 * The camera screen: a preview, a shutter button that takes a photo on tap and records a video
 * while held, a lens switch and a close button. Photos open the image viewer, videos the video
 * viewer.
 */
class CaptureFragment : Fragment() {

    /** What the screen shows around the preview. */
    enum class UiState { IDLE, RECORDING }

    /** Where the recording flow is. */
    enum class CaptureState { IDLE, RECORDING }

    /**
     * Follows how the device is held; a quarter turn counts as landscape, and the rotation of the
     * use cases follows it so pictures come out upright.
     */
    class OrientationListener(private val fragment: CaptureFragment, context: Context) :
        OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == ORIENTATION_UNKNOWN) return
            val rotation = when (orientation) {
                in 45 until 135 -> Surface.ROTATION_270
                in 135 until 225 -> Surface.ROTATION_180
                in 225 until 315 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            fragment.rotation = rotation
            fragment.isLandscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
            CaptureRotationTask(fragment, orientation.toFloat()).run()
        }
    }

    var binding: FragmentCaptureBinding? = null

    /** 0 takes photos, 1 records videos; each needs its own use cases bound. */
    var captureMode = 0

    @JvmField
    var lensFacing = CameraSelector.LENS_FACING_BACK

    /** Device rotation as a Surface.ROTATION_* value. */
    var rotation = Surface.ROTATION_0

    @JvmField
    var rotationAngle = 0f

    var isLandscape = false

    /** Whether the last capture was taken sideways, so its width and height are swapped. */
    var isRotated = false

    var tipsShown = true

    var imageCapture: ImageCapture? = null
    var videoCapture: VideoCapture<Recorder>? = null
    var recording: Recording? = null

    /** The last lifecycle event of the recording (Status updates are not kept). */
    var recordingState: VideoRecordEvent? = null

    /** Set when the user cancels a recording, so its result is dropped. */
    var discardRecording = false

    val isRecordingCanceled: Boolean get() = discardRecording

    val config: CaptureConfig? by lazy { CaptureTask(this, 1)() as CaptureConfig? }

    val audioEnabled: Boolean get() = config?.mode != CaptureConfig.Mode.PHOTO_ONLY

    val mainExecutor: Executor by lazy { CaptureTask(this, 0)() as Executor }

    val recordingListener: Consumer<VideoRecordEvent> = RecordingEventListener(this)

    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var orientationListener: OrientationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentCaptureBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.buttonClose.setOnClickListener(CaptureClickListener(this, 1))
        b.buttonSwitchLens.setOnClickListener(CaptureClickListener(this, 0))
        b.captureButton.listener = CaptureButtonListener(this, b.captureButton)
        b.textCaptureTips.isVisible = tipsShown
        orientationListener = CaptureTask(this, 2)() as OrientationListener
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            cameraProvider = future.get()
            lifecycleScope.launch { bindCaptureUseCases {} }
        }, mainExecutor)
    }

    override fun onStart() {
        super.onStart()
        orientationListener?.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationListener?.disable()
    }

    override fun onDestroyView() {
        recording?.close()
        recording = null
        cameraProvider?.unbindAll()
        binding = null
        super.onDestroyView()
    }

    private fun selector(): CameraSelector =
        if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.DEFAULT_FRONT_CAMERA
        else CameraSelector.DEFAULT_BACK_CAMERA

    private fun bindPreview(provider: ProcessCameraProvider): Preview {
        val b = binding ?: throw IllegalStateException("CaptureFragment view is gone")
        val newPreview = Preview.Builder().build()
        newPreview.setSurfaceProvider(b.viewFinder.surfaceProvider)
        preview = newPreview
        return newPreview
    }

    /** Binds the preview and photo capture, replacing whatever was bound. */
    fun bindImageCaptureUseCases() {
        val provider = cameraProvider ?: return
        provider.unbindAll()
        val capture = ImageCapture.Builder().build()
        provider.bindToLifecycle(viewLifecycleOwner, selector(), bindPreview(provider), capture)
        imageCapture = capture
        videoCapture = null
        L.d("CaptureFragment image capture bound, lensFacing: $lensFacing")
    }

    /** Binds the preview and video recording, replacing whatever was bound. */
    fun bindVideoCaptureUseCase() {
        val provider = cameraProvider ?: return
        provider.unbindAll()
        val capture = VideoCapture.withOutput(Recorder.Builder().build())
        provider.bindToLifecycle(viewLifecycleOwner, selector(), bindPreview(provider), capture)
        videoCapture = capture
        imageCapture = null
        L.d("CaptureFragment video capture bound, lensFacing: $lensFacing")
    }

    fun updateState(state: CaptureState) {
        showUI(if (state == CaptureState.RECORDING) UiState.RECORDING else UiState.IDLE)
    }

    /** While recording, the lens switch and close button are hidden. */
    fun showUI(state: UiState) {
        val b = binding ?: return
        val idle = state == UiState.IDLE
        b.buttonSwitchLens.isVisible = idle
        b.buttonClose.isVisible = idle
    }
}
