package co.torvavel.context

import android.content.Context
import android.os.Build
import co.torvavel.CallClient
import co.torvavel.internal.camera.Camera1Enumerator
import co.torvavel.internal.camera.Camera2Enumerator
import co.torvavel.model.MediaDeviceInfo
import co.torvavel.util.DailyAudioManager
import co.torvavel.webrtc.AudioTrack
import co.torvavel.webrtc.PeerConnectionFactory
import co.torvavel.webrtc.VideoTrack

/**
 * The media state that all call clients and video views of the process share: the peer connection
 * factory, the audio manager, the device list and the handles of the tracks passed to the native
 * client. It is set up when the first client joins it and torn down when the last one leaves.
 */
object CallClientSharedContext {

    /** A user of the shared context, told about camera and device changes. */
    interface Client {
        fun onCameraDisconnected() {}
        fun onDevicesChanged() {}
    }

    /** Lists the cameras and audio devices of the device as media device infos. */
    class WebRTCDevicesManager(private val appContext: Context) {
        fun enumerateDevices(): List<MediaDeviceInfo> {
            val enumerator = if (Camera2Enumerator.isSupported(appContext)) {
                Camera2Enumerator(appContext)
            } else {
                Camera1Enumerator()
            }
            val cameras = enumerator.deviceNames.map { name ->
                val label = if (enumerator.isFrontFacing(name)) "front camera" else "back camera"
                MediaDeviceInfo(deviceId = name, groupId = "", kind = "videoinput", label = label)
            }
            return cameras +
                MediaDeviceInfo(deviceId = "default", groupId = "", kind = "audioinput", label = "Default microphone") +
                MediaDeviceInfo(deviceId = "default", groupId = "", kind = "audiooutput", label = "Default speaker")
        }
    }

    private val lock = Any()
    private val clients = LinkedHashSet<Client>()
    private var nextHandle = 1L
    private val customAudioSources = HashSet<Long>()
    private val trackHandles = HashMap<Long, Any>()
    private val videoTrackHandlesById = HashMap<String, Long>()
    private val retainCounts = HashMap<Long, Int>()

    @get:JvmName("currentPeerConnectionFactory")
    var peerConnectionFactory: PeerConnectionFactory? = null
        private set

    @get:JvmName("currentAudioManager")
    var audioManager: DailyAudioManager? = null
        private set

    private var devicesManager: WebRTCDevicesManager? = null

    @JvmStatic
    fun getPeerConnectionFactory(): PeerConnectionFactory? = synchronized(lock) { peerConnectionFactory }

    @JvmStatic
    fun getAudioManager(): DailyAudioManager? = synchronized(lock) { audioManager }

    @JvmStatic
    fun getWebRTCDevicesManager(): WebRTCDevicesManager? = synchronized(lock) { devicesManager }

    /**
     * Joins [client] to the shared context. The first client creates the factory and the device
     * list; a client asking for audio management creates the audio manager if there is none yet.
     */
    @JvmStatic
    fun initCallClientSharedContext(client: Client, appContext: Context, withAudioManager: Boolean) {
        synchronized(lock) {
            val applicationContext = appContext.applicationContext ?: appContext
            if (peerConnectionFactory == null) {
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(applicationContext).createInitializationOptions()
                )
                peerConnectionFactory = PeerConnectionFactory.builder()
                    .setVideoEncoderFactory(CallClient.createVideoEncoderFactory())
                    .setVideoDecoderFactory(CallClient.createVideoDecoderFactory())
                    .createPeerConnectionFactory()
                devicesManager = WebRTCDevicesManager(applicationContext)
            }
            if (withAudioManager && audioManager == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager = object : DailyAudioManager(applicationContext) {
                    override fun onDevicesChanged() {
                        notifyDevicesChanged()
                    }
                }
            }
            clients.add(client)
        }
    }

    /**
     * Removes [client] from the shared context. When it was the last one, [onLastClientReleased]
     * runs and the factory and audio manager are released.
     */
    @JvmStatic
    @JvmOverloads
    fun releaseCallClientSharedContext(client: Client, onLastClientReleased: (() -> Unit)? = null) {
        synchronized(lock) {
            if (!clients.remove(client) || clients.isNotEmpty()) {
                return
            }
            onLastClientReleased?.invoke()
            audioManager?.onDestroy()
            audioManager = null
            peerConnectionFactory?.dispose()
            peerConnectionFactory = null
            devicesManager = null
        }
    }

    @JvmStatic
    fun notifyCameraDisconnected() {
        synchronized(lock) { clients.toList() }.forEach { it.onCameraDisconnected() }
    }

    @JvmStatic
    fun notifyDevicesChanged() {
        synchronized(lock) { clients.toList() }.forEach { it.onDevicesChanged() }
    }

    private fun newHandle(): Long = nextHandle++

    /** Returns the handle under which the native client finds [track]. */
    @JvmStatic
    fun getCustomAudioTrackPtr(track: AudioTrack): Long = synchronized(lock) {
        val handle = track.nativeMediaStreamTrack
        trackHandles[handle] = track
        handle
    }

    /** Returns the handle under which the native client and video views find [track]. */
    @JvmStatic
    fun getCustomVideoTrackPtr(track: VideoTrack): Long = synchronized(lock) {
        val handle = track.nativeMediaStreamTrack
        trackHandles[handle] = track
        videoTrackHandlesById[track.id()] = handle
        handle
    }

    /** Makes a source for a custom audio track and returns its handle. */
    @JvmStatic
    fun createCustomAudioSource(): Long = synchronized(lock) {
        val handle = newHandle() or CUSTOM_AUDIO_SOURCE_FLAG
        customAudioSources.add(handle)
        handle
    }

    /**
     * Takes [lenShorts] samples from [frame] at [start] for the custom audio source [handle]. The
     * stand-in media engine plays no custom audio, so the samples are not kept.
     */
    @JvmStatic
    fun customAudioSourceWriteFrames(
        handle: Long,
        frame: ShortArray,
        start: Int,
        lenShorts: Int,
        bitsPerSample: Int,
        sampleRateHz: Int,
        channelCount: Int,
    ) {
        synchronized(lock) {
            if (handle !in customAudioSources) return
        }
    }

    /**
     * Returns the handle of the video track with [trackId] and keeps it alive until
     * [releaseTrackPointer]; null when no such track is known.
     */
    @JvmStatic
    fun getRetainedTrackPointer(trackId: String): Long? = synchronized(lock) {
        videoTrackHandlesById[trackId]?.also { handle ->
            retainCounts[handle] = (retainCounts[handle] ?: 0) + 1
        }
    }

    @JvmStatic
    fun releaseTrackPointer(handle: Long) {
        synchronized(lock) {
            val count = (retainCounts[handle] ?: return) - 1
            if (count > 0) retainCounts[handle] = count else retainCounts.remove(handle)
        }
    }

    private const val CUSTOM_AUDIO_SOURCE_FLAG = 1L shl 48
}
