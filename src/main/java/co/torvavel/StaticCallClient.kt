/*
 * Connects native media requests to Android capture. getDisplayMedia adds a screen-capture track
 * to a native stream, and getUserMedia decodes JSON constraints and adds camera and microphone
 * tracks. Sources, capturers, the camera enumerator and the previous video constraints all live in
 * shared CallClient fields. Each request is therefore compared against, and replaces, what the
 * last request left there. The instance methods are @Synchronized on this object, while the
 * companion functions are not synchronized themselves.
 */
package co.torvavel

import android.content.Context
import android.util.Log
import co.torvavel.context.CallClientSharedContext
import co.torvavel.internal.camera.BanubaVideoProcessor
import co.torvavel.internal.camera.Camera1Enumerator
import co.torvavel.internal.camera.Camera2Enumerator
import co.torvavel.internal.camera.CameraVideoCapturer
import co.torvavel.model.MediaConstraints
import co.torvavel.model.MediaDeviceInfo
import co.torvavel.settings.FacingMode
import co.torvavel.util.EglUtils
import co.torvavel.util.ScreenVideoCapturer
import co.torvavel.webrtc.CapturerObserver
import co.torvavel.webrtc.DefaultVideoDecoderFactory
import co.torvavel.webrtc.MediaStream
import co.torvavel.webrtc.PeerConnectionFactory
import co.torvavel.webrtc.SurfaceTextureHelper
import co.torvavel.webrtc.VideoSource
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class StaticCallClient : CameraVideoCapturer.CameraEventsHandler {

    /**
     * Steps run in order: create the capturer from the stored projection intent, initialize it
     * with a new texture helper and the new source's observer, start capture, then add the track.
     * Any exception tears down the screen source and capturer and returns false instead of
     * propagating it.
     */
    @Synchronized
    fun getDisplayMedia(mediaStreamNativeHandle: Long): Boolean {
        Log.i(TAG, "getDisplayMedia invoked")

        try {
            val mediaStream = MediaStream(mediaStreamNativeHandle)

            val factory: PeerConnectionFactory = CallClientSharedContext.getPeerConnectionFactory()!!
            // The application context and the projection intent must already be stored in
            // CallClient; if either is missing, the !! throws and the method returns false.
            val context: Context = CallClient.weakReferenceToApplicationContext?.get()!!
            val projectionIntent = CallClient.screenShareProjectionIntent.get()
            CallClient.screenVideoCapturer = ScreenVideoCapturer(context, projectionIntent!!,
                ScreenCaptureEndedCallback
            )

            val screenVideoSource = factory.createVideoSource(true, false)
            CallClient.screenVideoCapturer?.initialize(
                SurfaceTextureHelper.create("ScreenVideoCapturerThread", EglUtils.eglBase.eglBaseContext),
                screenVideoSource.capturerObserver)
            // The source is stored before capture starts so that disposeScreenVideoSource can
            // release it if a later step throws.
            CallClient.screenVideoSource = screenVideoSource

            val screenVideoTrack = factory.createVideoTrack(UUID.randomUUID().toString(), screenVideoSource)

            CallClient.screenVideoCapturer?.startCapture()
            mediaStream.addTrack(screenVideoTrack)
        } catch (ex: Exception) {
            Log.e(TAG, "Failed to getDisplayMedia", ex)

            disposeScreenVideoSource()

            return false
        }

        return true
    }

    companion object {
        private const val TAG = "StaticCallClient"

        /**
         * Handles video and audio independently. When a section is null, the matching shared
         * source is disposed; otherwise a new track with a random id is added to the native
         * stream. This function can throw, for example on bad JSON, a missing context or a missing
         * processor token.
         */
        @JvmStatic
        fun createUserMediaStream(mediaStreamNativeHandle: Long, jsonMediaConstraints: String) {

            val factory: PeerConnectionFactory = CallClientSharedContext.getPeerConnectionFactory()!!

            val mediaStream = MediaStream(mediaStreamNativeHandle)

            Log.d(TAG, "json constraints: $jsonMediaConstraints")

            val mediaConstraints =
                CallClient.JSON_ENCODER.decodeFromString(MediaConstraints.serializer(), jsonMediaConstraints)

            Log.d(TAG, "getUserMedia media constraints: $mediaConstraints")

            // The previous constraints are saved so the comparison below can see what changed. The
            // shared value is replaced even if building the source fails later.
            val prevVideoConstraints = CallClient.videoConstraints
            CallClient.videoConstraints = mediaConstraints.video

            if (mediaConstraints.video != null) {

                // Torch and zoom are applied to the existing capturer; any other change recreates the source
                val reCreateVideoSource = (
                    CallClient.cameraVideoSource == null ||
                    CallClient.cameraVideoCapturer == null ||
                    prevVideoConstraints == null ||
                    mediaConstraints.video.width != prevVideoConstraints.width ||
                    mediaConstraints.video.height != prevVideoConstraints.height ||
                    mediaConstraints.video.deviceId != prevVideoConstraints.deviceId ||
                    mediaConstraints.video.frameRate != prevVideoConstraints.frameRate ||
                    mediaConstraints.video.aspectRatio != prevVideoConstraints.aspectRatio ||
                    mediaConstraints.video.facingMode != prevVideoConstraints.facingMode ||
                    mediaConstraints.video.dailyVideoProcessor !=
                        prevVideoConstraints.dailyVideoProcessor)

                // Example: previous torch null and new torch ideal true gives torchChanged true
                // and turnOnTorch true. exact wins over ideal when both are set, and a missing
                // torch constraint means off.
                val torchChanged = mediaConstraints.video.torch != prevVideoConstraints?.torch
                val turnOnTorch = mediaConstraints.video.torch?.run {
                    exact ?: ideal
                } ?: false

                // Unlike torch, a missing zoom stays null and is passed to setZoom as null.
                val zoomChanged = mediaConstraints.video.zoomRatio != prevVideoConstraints?.zoomRatio
                val sendZoomRatio = mediaConstraints.video.zoomRatio?.run {
                    exact ?: ideal
                }

                val videoSource: VideoSource
                if (reCreateVideoSource) {
                    Log.i(TAG, "Recreating video source")

                    val context = CallClient.weakReferenceToApplicationContext?.get()
                        ?: throw Exception("Missing context")

                    // Tears down the old source, capturer and any processor before the new ones
                    // are built.
                    disposeVideoSource()

                    // For choosing a device, only deviceId.exact and facingMode.ideal are read.
                    val deviceId = mediaConstraints.video!!.deviceId?.exact
                    val facingMode = mediaConstraints.video!!.facingMode?.ideal
                    val frameRate = mediaConstraints.video!!.frameRate
                    val videoWidth = mediaConstraints.video!!.width
                    val videoHeight = mediaConstraints.video!!.height

                    // Camera2 is used when the context reports support; otherwise the Camera1
                    // enumerator is used.
                    val cameraEnumerator = if (Camera2Enumerator.isSupported(CallClient.weakReferenceToApplicationContext?.get()))
                        Camera2Enumerator(CallClient.weakReferenceToApplicationContext?.get())
                    else Camera1Enumerator()
                    CallClient.cameraEnumerator = cameraEnumerator

                    // Selection falls through three tiers. Example: exact id "1" exists but is
                    // front-facing while a non-user facing mode is asked for, so tier one rejects
                    // it. Tier two then takes the first non-front camera, and if none exists, tier
                    // three takes deviceNames[0]. With no cameras the name stays null.
                    var chooseDeviceName: String? = null
                    val deviceNames: Array<String> = CallClient.cameraEnumerator!!.deviceNames!!
                    // first, try to find exact device
                    if (deviceId?.let { deviceNames.contains(it) } == true) {
                        val id = deviceId
                        // When no facing mode is given, matchesFacingMode returns true, so an
                        // existing exact id is always accepted.
                        if (matchesFacingMode(
                                facingMode, CallClient.cameraEnumerator!!.isFrontFacing(deviceId))) {
                            chooseDeviceName = id
                        }
                    }
                    // second, try to find specified facing mode (or default if not specified)
                    if (chooseDeviceName == null) {
                        chooseDeviceName = deviceNames.firstOrNull {
                            matchesFacingMode(
                                facingMode ?: FacingMode.user,
                                CallClient.cameraEnumerator!!.isFrontFacing(it)
                            )
                        }
                    }
                    // finally, default to first found camera
                    if (chooseDeviceName == null) {
                        if (deviceNames.isNotEmpty()) chooseDeviceName = deviceNames.first()
                    }

                    // If no name was chosen, the capturer becomes null. Every later capturer call
                    // is then skipped by ?., and the track is built on a source that gets no
                    // frames.
                    CallClient.cameraVideoCapturer = chooseDeviceName?.let { name ->
                        CallClient.cameraVideoCapturer?.stopCapture()
                        CallClient.cameraVideoCapturer?.dispose()
                        CallClient.cameraVideoCapturer = null

                        cameraEnumerator.createCapturer(
                            name,
                            CallClient.staticCallClient)
                    }

                    videoSource = factory.createVideoSource(
                        false, true)

                    // Torch and zoom are always sent to a newly built capturer, unlike the reuse
                    // branch, which sends only the values that changed.
                    CallClient.cameraVideoCapturer?.setTorch(turnOnTorch)
                    CallClient.cameraVideoCapturer?.setZoom(sendZoomRatio)

                    // When a processor is requested, the capturer feeds the processor's observer,
                    // which is built around the source's observer. The processor is kept in
                    // captureCloseable so that disposeVideoSource closes it.
                    var videoCapturerObserver: CapturerObserver? = videoSource.capturerObserver
                    if (mediaConstraints.video!!.dailyVideoProcessor != null) {
                        // Without processor data, the new source is disposed and the request
                        // fails; the shared source fields were already cleared above.
                        if (mediaConstraints.video!!.dailyVideoProcessorData == null) {
                            videoSource.dispose()
                            throw Exception("Missing video processor token")
                        }

                        val banubaVideoProcessor = BanubaVideoProcessor(
                            context,
                            mediaConstraints.video!!.dailyVideoProcessor!!,
                            mediaConstraints.video!!.dailyVideoProcessorData!!,
                            videoCapturerObserver!!
                        )

                        CallClient.captureCloseable = banubaVideoProcessor
                        videoCapturerObserver = banubaVideoProcessor.capturerObserver
                    }

                    CallClient.cameraVideoCapturer?.initialize(
                        CallClient.capturerSurfaceTextureHelper,
                        context,
                        videoCapturerObserver
                    )

                    // A missing ideal value is sent as Int.MAX_VALUE. For example, width ideal 640
                    // with no height or frame rate gives (640, MAX_VALUE, MAX_VALUE).
                    CallClient.cameraVideoCapturer?.changeCaptureFormat(
                        videoWidth?.ideal ?: Int.MAX_VALUE,
                        videoHeight?.ideal ?: Int.MAX_VALUE,
                        frameRate?.ideal?.toInt() ?: Int.MAX_VALUE
                    )

                    CallClient.cameraVideoSource = videoSource
                } else {
                    // reCreateVideoSource being false implies the source, the capturer and the
                    // previous constraints are all non-null, so the !! calls here hold.
                    Log.i(TAG, "Using existing video source")
                    if (torchChanged) CallClient.cameraVideoCapturer!!.setTorch(turnOnTorch)
                    if (zoomChanged) CallClient.cameraVideoCapturer!!.setZoom(sendZoomRatio)

                    videoSource = CallClient.cameraVideoSource!!
                }

                // A new track with a random id is made on every call, even when the source is
                // reused, so repeated requests share one source.
                val videoTrack = factory.createVideoTrack(UUID.randomUUID().toString(), videoSource)
                mediaStream.addTrack(videoTrack)
            } else {
                // When no video is requested, the camera pipeline is torn down; videoConstraints
                // has already been set to null above.
                disposeVideoSource()
            }

            if (mediaConstraints.audio != null) {
                // The audio source is created once and reused across calls until a request without
                // audio disposes it.
                val audioSource = CallClient.audioSource ?: factory.createAudioSource(co.torvavel.webrtc.MediaConstraints()).also {
                    CallClient.audioSource = it
                }

                val audioTrack = factory.createAudioTrack(UUID.randomUUID().toString(), audioSource)
                mediaStream.addTrack(audioTrack)
            } else {
                CallClient.audioSource?.dispose()
                CallClient.audioSource = null
            }
        }

        /**
         * Disposes the source, then stops and disposes the capturer, then closes the processor.
         * Each field is set to null, so calling again does nothing.
         */
        @JvmStatic
        fun disposeVideoSource() {
            Log.i(TAG, "Disposing of video source/capturer")
            CallClient.cameraVideoSource?.dispose()
            CallClient.cameraVideoSource = null
            CallClient.cameraVideoCapturer?.stopCapture()
            CallClient.cameraVideoCapturer?.dispose()
            CallClient.cameraVideoCapturer = null
            CallClient.captureCloseable?.close()
            CallClient.captureCloseable = null
        }

        /**
         * Called from the getDisplayMedia failure path as well as directly; it nulls each field so
         * repeated calls do nothing.
         */
        @JvmStatic
        fun disposeScreenVideoSource() {
            Log.i(TAG, "Disposing of screen video source/capturer")
            CallClient.screenVideoSource?.dispose()
            CallClient.screenVideoSource = null
            CallClient.screenVideoCapturer?.stopCapture()
            CallClient.screenVideoCapturer?.dispose()
            CallClient.screenVideoCapturer = null
        }

        /**
         * A null mode accepts any camera, user requires a front-facing camera, and every other
         * mode requires a camera that is not front-facing.
         */
        @JvmStatic
        fun matchesFacingMode(
            facingMode: FacingMode?,
            isFront: Boolean
        ): Boolean {
            return when (facingMode) {
                null -> true
                FacingMode.user -> isFront
                else -> !isFront
            }
        }
    }

    /**
     * Errors are logged, passed to the default uncaught exception handler if one is set, and then
     * rethrown, so the caller still sees the failure.
     */
    @Synchronized
    fun getUserMedia(mediaStreamNativeHandle: Long, jsonConstraints: String) {
        try {
            createUserMediaStream(mediaStreamNativeHandle, jsonConstraints)
        } catch (ex: Throwable) {
            Log.e("CallClient", "Exception in getUserMedia", ex)
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(), ex)
            throw ex
        }
    }

    /**
     * A non-null device selects that device, and a null one restores the default route. When the
     * audio manager is null, neither call runs.
     */
    @Synchronized
    fun setAudioDevice(device: String?) {
        device?.let { CallClientSharedContext.getAudioManager()?.setAudioDevice(it) }
            ?: CallClientSharedContext.getAudioManager()?.restoreToDefaultAudioRoute()
    }

    @Synchronized
    fun createVideoDecoderFactory(): DefaultVideoDecoderFactory {
        return DefaultVideoDecoderFactory(EglUtils.eglBase.eglBaseContext)
    }

    @Synchronized
    fun createEncoderFactory(): CallClient.DailyEncoderFactory {
        return CallClient.DailyEncoderFactory()
    }

    /**
     * Returns the devices as a JSON array of MediaDeviceInfo; a missing devices manager or an
     * encoding error is logged and rethrown.
     */
    @Synchronized
    fun enumerateDevices(): String {
        try {
            val devices =
                CallClientSharedContext.getWebRTCDevicesManager()?.enumerateDevices()
                    ?: throw RuntimeException("Devices manager was null")

            return Json.encodeToString(
                ListSerializer(MediaDeviceInfo.serializer()), devices)
        } catch (ex: Exception) {
            Log.e(TAG, "Got exception in eunmerateDevices", ex)
            throw ex
        }
    }

    @Synchronized
    fun getAudioDevice(): String {
        // Throws if the shared audio manager is absent.
        return CallClientSharedContext.getAudioManager()!!.getAudioDevice()
    }

    @Synchronized
    fun logVersion() {
        Log.d(TAG, "VERSION_NAME is 0.34.0")
    }

    override fun onCameraError(errorDescription: String?) {
    }

    /**
     * Of the camera callbacks, only this one acts; it notifies the shared context, and the rest
     * are empty.
     */
    override fun onCameraDisconnected() {
        CallClientSharedContext.notifyCameraDisconnected()
    }

    override fun onCameraFreezed(errorDescription: String?) {
    }

    override fun onCameraOpening(cameraName: String?) {
    }

    override fun onFirstFrameAvailable() {
    }

    override fun onCameraClosed() {
    }
}
