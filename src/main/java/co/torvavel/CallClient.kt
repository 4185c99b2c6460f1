/*
 * Wraps a native call engine in a Kotlin API that is used from one thread, the looper of the given
 * handler, or the main looper when no handler is passed. Most public actions move onto that thread
 * with post, encode their arguments as JSON and give them to requestManager. requestManager
 * supplies a request id for the native call and is given the caller's listener. Native events
 * arrive as JSON strings in eventListener, are decoded, and reach registered listeners on the
 * handler thread through eventVisitor. The getter methods read cached values from a lock-guarded
 * state object. The companion holds process-wide sources, capturers and settings shared by every
 * instance.
 */
package co.torvavel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.torvavel.context.CallClientSharedContext
import co.torvavel.event.DailyEventBase
import co.torvavel.exception.InvalidThreadException
import co.torvavel.internal.camera.BanubaVideoProcessor
import co.torvavel.internal.camera.CameraEnumerator
import co.torvavel.internal.camera.CameraVideoCapturer
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallJoinData
import co.torvavel.model.CallState
import co.torvavel.model.MeetingToken
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantPermissionsUpdate
import co.torvavel.model.Participants
import co.torvavel.model.Recipient
import co.torvavel.model.RemoteParticipantUpdate
import co.torvavel.model.RequestListener
import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.TrackSubscriptionStateUpdate
import co.torvavel.model.VideoConstraints
import co.torvavel.model.customtrack.CustomAudioSource
import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.model.customtrack.CustomVideoSource
import co.torvavel.model.customtrack.CustomVideoSourceSurface
import co.torvavel.model.ice_config.IceConfig
import co.torvavel.model.livestream.LiveStreamEndpoints
import co.torvavel.model.livestream.StartLiveStreamProperties
import co.torvavel.model.recording.StartRecordingProperties
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingSettings
import co.torvavel.model.streaming.StreamingStartMode
import co.torvavel.model.streaming.StreamingUpdateSettings
import co.torvavel.model.transcription.StartTranscriptionProperties
import co.torvavel.settings.AudioMediaTrackSettingsUpdate
import co.torvavel.settings.CameraInputSettingsUpdate
import co.torvavel.settings.ClientSettingsUpdate
import co.torvavel.settings.CustomVideoTrackPublishingSettingsUpdate
import co.torvavel.settings.Device
import co.torvavel.settings.Disable
import co.torvavel.settings.Enable
import co.torvavel.settings.InputSettings
import co.torvavel.settings.InputSettingsUpdate
import co.torvavel.settings.MicrophoneInputSettingsUpdate
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.PublishingSettingsUpdate
import co.torvavel.settings.ScreenVideoInputSettingsUpdate
import co.torvavel.settings.Torch
import co.torvavel.settings.Update
import co.torvavel.settings.VideoMediaTrackSettingsUpdate
import co.torvavel.settings.VideoProcessor
import co.torvavel.settings.ZoomRatio
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionState
import co.torvavel.settings.subscription.SubscriptionStateUpdate
import co.torvavel.util.CallClientGetterState
import co.torvavel.util.CallClientRequestGenericCallbackWithDataManager
import co.torvavel.util.EglUtils
import co.torvavel.util.LockedData
import co.torvavel.util.ScreenVideoCapturer
import co.torvavel.util.UpdateSerializer
import co.torvavel.util.subscriptionProfileSettingsUpdatesByProfileSerializer
import co.torvavel.util.subscriptionSettingsUpdatesByIdSerializer
import co.torvavel.util.subscriptionSettingsUpdatesByProfileSerializer
import co.torvavel.util.toParticipants
import co.torvavel.webrtc.AudioSource
import co.torvavel.webrtc.DefaultVideoEncoderFactory
import co.torvavel.webrtc.PeerConnectionFactory
import co.torvavel.webrtc.SoftwareVideoEncoderFactory
import co.torvavel.webrtc.SurfaceTextureHelper
import co.torvavel.webrtc.VideoCodecInfo
import co.torvavel.webrtc.VideoDecoderFactory
import co.torvavel.webrtc.VideoEncoder
import co.torvavel.webrtc.VideoEncoderFactory
import co.torvavel.webrtc.VideoSource
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The optional lifecycle ties release() to onDestroy. The optional handler chooses the thread that
 * every checkThread and post compares against, and construction must itself run on that thread.
 */
class CallClient (appContext: Context, lifecycle: Lifecycle? = null, handler : Handler? = null) {

    /**
     * Used both to encode outgoing request payloads and to decode native JSON. Extra keys in
     * native JSON are skipped instead of failing the decode. coerceInputValues makes a null or
     * unknown enum value for a non-null field that has a default fall back to that default.
     */
    private val JSON_DECODER = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    /**
     * The looper of this handler defines the client's owning thread. With no handler given, it is
     * the main thread's looper.
     */
    private val mainHandler: Handler = if (handler != null) handler else Handler(
        Looper.getMainLooper()
    )
    /**
     * Custom video tracks by name. Each entry holds a video source and a surface texture helper,
     * and the code always frees the two together when a track is replaced, removed or released.
     */
    private val screenVideoTrackByName : HashMap<CustomTrackName, ScreenVideoTrack> = hashMapOf()
    /**
     * Custom audio track resources by name. Entries are stored only from request listeners whose
     * native add or update did not fail.
     */
    private val customAudioTrackSourceByName : HashMap<CustomTrackName, CustomAudioTrackResources> = hashMapOf()
    /**
     * Drawing threads of sample tracks started by Beta.addSampleCustomVideoTrack. Each thread is
     * interrupted and joined before the resources of its track are freed.
     */
    private val sampleTrackThreads : HashMap<CustomTrackName, Thread> = hashMapOf()
    internal val requestManager = CallClientRequestGenericCallbackWithDataManager()
    /**
     * Registered with CallClientSharedContext during init and passed again in release(), when the
     * shared context is torn down.
     */
    private val contextClient = CallClientContextClient(this)

    /**
     * Touched only on the owning thread, because addListener, removeListener and
     * invokeCallbackOnListeners all call checkThread, so the list has no lock.
     */
    private val listeners: ArrayList<CallClientListener> = ArrayList()

    /**
     * Native handle returned by new(). It becomes null once release() has run, which is what
     * getPrivate and invokeCallbackOnListeners test.
     */
    private var private : Long? = null

    init {

        // Only the application context is kept in the weak reference and given to the peer
        // connection factory below.
        val applicationContext = appContext.applicationContext

        // Construction off the owning looper fails with InvalidThreadException before any native
        // or shared state is created.
        checkThread()

        // Release the native objects on lifecycle onDestroy event, if a lifecycle was provided.
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            // release() returns early on a second call, so calling release() explicitly before the
            // lifecycle is destroyed only causes a log line here.
            override fun onDestroy(owner: LifecycleOwner) {
                Log.d("CallClient", "CallClient onDestroy has been invoked")
                release()
            }
        })

        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(
            applicationContext
        ).createInitializationOptions()
        // Initialises the peer connection factory before the native client is created a few lines
        // below.
        PeerConnectionFactory.initialize(initializationOptions)

        // Registers this client with the shared context. Teardown later goes through
        // releaseCallClientSharedContext with the same contextClient.
        CallClientSharedContext.initCallClientSharedContext(contextClient, appContext, true)

        // Stored in the companion, so it is shared by all instances and overwritten by each new
        // construction.
        weakReferenceToApplicationContext = WeakReference(applicationContext)
        // A zero handle from new() turns into null in takeIf, and the !! then throws
        // NullPointerException, so a failed native creation aborts the constructor.
        val nativePointer = new().takeIf { it != 0L }!!
        // The delegate is set before the handle is stored, so until the next line runs getPrivate
        // still throws.
        nativeSetDelegate(nativePointer, this)
        this.private = nativePointer
    }

    private fun checkThread() {
        // Compares loopers, so a call from any thread other than the handler's thread gets
        // InvalidThreadException.
        if (mainHandler.looper != Looper.myLooper()) {
            throw InvalidThreadException()
        }
    }

    private fun getPrivate() : Long{
        // Every native call goes through here. Each one therefore checks the owning thread and
        // fails with IllegalStateException once release() has cleared the handle.
        checkThread()
        return this.private ?:
        throw IllegalStateException("Method invoked on a CallClient that has already been released")
    }

    internal fun post(runnable: Runnable) {
        // On the owning thread the runnable runs at once, so its native request is issued before
        // the public method returns. From other threads it is queued and runs later.
        if (mainHandler.looper == Looper.myLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    internal fun invokeCallbackOnListeners(callback: (CallClientListener) -> Unit) {
        checkThread()
        // After release, callbacks are dropped without notice.
        if (this.private != null) {
            // Iterating over a copy lets a listener add or remove listeners inside its callback
            // without a ConcurrentModificationException.
            for (listener in listeners.toList()) {
                callback(listener)
            }
        }
    }

    internal fun postToUserThread(runnable: Runnable) {
        // Unlike post, this always queues, even on the owning thread, so the runnable runs only
        // after the current call returns to the looper.
        mainHandler.post(runnable)
    }

    // Sends the given subscription updates, serialized, to the native client.
    private fun requestSubscriptionsUpdate(
        forParticipants: Map<ParticipantId, Update<SubscriptionSettingsUpdate>>?,
        forParticipantsWithProfiles: Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>?,
        listener: RequestListener?
    ) {
        // Both maps are encoded inside the posted block. A null map stays null rather than
        // becoming an empty JSON object.
        this.post {
            Log.d("CallClient", "updateSubscriptions has been invoked ($forParticipants, $forParticipantsWithProfiles)")
            val byIdJson = forParticipants?.let {
                JSON_DECODER.encodeToString(subscriptionSettingsUpdatesByIdSerializer, it)
            }
            val byProfileJson = forParticipantsWithProfiles?.let {
                JSON_DECODER.encodeToString(subscriptionSettingsUpdatesByProfileSerializer, it)
            }
            // The handle is read inside the request lambda, so if the client was released before
            // this block ran, getPrivate throws here.
            requestManager.makeRequest(listener) { requestId ->
                nativeUpdateSubscriptions(getPrivate(), requestId, byIdJson, byProfileJson)
            }
        }
    }

    // Public APIs are here

    fun activeSpeaker(): Participant? {
        // Each getter from here to publishing() reads one value under the lock of state, so any
        // thread may call them. None of them checks the thread or calls native code.
        return synchronized(state) { state.value.activeSpeaker }
    }

    fun localAudioLevel(): Float {
        return synchronized(state) { state.value.localAudioLevel }
    }

    fun remoteParticipantsAudioLevel(): Map<ParticipantId, Float> {
        return synchronized(state) { state.value.participantsAudioLevel }
    }

    val networkStats : NetworkStats?
        get() { return synchronized(state) { state.value.networkStats } }

    fun subscriptionProfiles(): Map<SubscriptionProfile, MediaSubscriptionSettings> {
        return synchronized(state) { state.value.subscriptionProfiles }
    }

    fun subscriptions(): Map<ParticipantId, SubscriptionSettings> {
        return synchronized(state) { state.value.subscriptions }
    }

    fun availableDevices(): AvailableDevices {
        return synchronized(state) { state.value.availableDevices }
    }

    fun callState(): CallState {
        return synchronized(state) { state.value.callState }
    }

    fun inputs(): InputSettings {
        return synchronized(state) { state.value.inputs }
    }

    fun participantCounts(): ParticipantCounts {
        return synchronized(state) { state.value.participantCounts }
    }

    fun participants(): Participants {
        // participants() is a method of the state object rather than a stored field, and it is
        // evaluated under the same lock.
        return synchronized(state) { state.value.participants() }
    }

    fun publishing(): PublishingSettings {
        return synchronized(state) { state.value.publishing }
    }

    fun addListener(callClientListener: CallClientListener) {
        checkThread()
        // Duplicates are ignored, so a listener registered twice is called once per event.
        if (!listeners.contains(callClientListener)) {
            listeners.add(callClientListener)
        }
    }

    fun addCustomAudioTrack(name: CustomTrackName, source: CustomAudioSource, listener: RequestListener) {
        // The resources and their native track pointer are built before the request is made. The
        // wrapping listener then frees the resources on error or stores them under the name on
        // success.
        this.post {
            val trackId = UUID.randomUUID()
            Log.i("CallClient", "Creating custom audio track $name with track ID $trackId")
            val customTrackResources = CustomAudioTrackResources(trackId, source)
            val customAudioTrackPtr = CallClientSharedContext.getCustomAudioTrackPtr(customTrackResources.getAudioTrack())
            requestManager.makeRequest(RequestListener { result ->
                if (result.isError) {
                    customTrackResources.release()
                } else {
                    customAudioTrackSourceByName[name] = customTrackResources
                }
                // The caller's listener runs after the map has been updated, so during the
                // callback the new track is already stored.
                listener.onRequestResult(result)
            }) { requestId ->
                nativeAddCustomAudioTrack(getPrivate(), requestId, name, customAudioTrackPtr)
            }
        }
    }

    fun addCustomVideoTrack(name: CustomTrackName, source: CustomVideoSource, listener: RequestListener) {
        // Same flow as the audio variant, except that a failed request frees both the video source
        // and its surface texture helper.
        this.post {
            val trackId = UUID.randomUUID()
            Log.i("CallClient", "Creating custom video track $name with track ID $trackId")
            val customTrackResources = ScreenVideoTrack(trackId, source)
            val customVideoTrackPtr = CallClientSharedContext.getCustomVideoTrackPtr(customTrackResources.trackSource())
            requestManager.makeRequest(RequestListener { result ->
                if (result.isError) {
                    customTrackResources.videoSource.internalRelease()
                    customTrackResources.surfaceTextureHelper.dispose()
                } else {
                    screenVideoTrackByName[name] = customTrackResources
                }
                listener.onRequestResult(result)
            }) { requestId ->
                nativeAddCustomVideoTrack(getPrivate(), requestId, name, customVideoTrackPtr)
            }
        }
    }

    /**
     * endpoints and streamId are passed to native as objects and are not encoded to JSON here.
     */
    fun addLiveStreamingEndpoints(endpoints: LiveStreamEndpoints.Preconfigured, streamId: StreamId? = null, listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeAddLiveStreamingEndpoints(getPrivate(), requestId, endpoints, streamId)
            }
        }
    }

    fun audioDevice(): String? {
        // Reads the shared audio manager directly, with no thread check. It returns null when the
        // shared context has no audio manager.
        return CallClientSharedContext.audioManager?.getAudioDevice()
    }

    internal fun availableDevicesNative(): AvailableDevices {
        // Needs the owning thread and a live handle through getPrivate. Malformed native JSON
        // throws a serialization exception to the caller.
        val availableDevicesNativeJson = nativeAvailableDevices(getPrivate())
        Log.d("CallClient", "CallClient availableDevices: $availableDevicesNativeJson")
        return JSON_DECODER.decodeFromString(AvailableDevices.serializer(), availableDevicesNativeJson)
    }

    /**
     * Retrieves call configuration for the given parameters.
     * @param url The Daily room URL.
     * @param token Optional meeting token.
     * @param listener Called when the operation finishes, with a call configuration or error.
     */
    fun callConfigFor(url: String, token: MeetingToken? = null, listener: RequestListenerWithData<CallConfiguration> ) {
        post {
            // The serializer tells the request manager how to decode the native result into a
            // CallConfiguration for the listener.
            requestManager.makeRequest(listener, CallConfiguration.serializer()) { requestId ->
                nativeCallConfigFor(getPrivate(), requestId, url, token)
            }
        }
    }

    fun ejectRemoteParticipants(ids: List<ParticipantId>, listener: RequestListener? = null) {
        this.post {
            // Example: two ids become a JSON array of two encoded ParticipantId values, and an
            // empty list sends [].
            val idsJson = JSON_DECODER.encodeToString(ListSerializer(ParticipantId.serializer()), ids)
            requestManager.makeRequest(listener) { requestId ->
                nativeEjectRemoteParticipants(getPrivate(), requestId, idsJson)
            }
        }
    }

    /**
     * No thread check here. Decoding runs on the calling thread, and only the visit is posted, so
     * listeners always run on the owning thread.
     */
    fun eventListener(jsonEvent: String) {
        Log.d("CallClient", "Received EVENT => $jsonEvent")
        try {
            val event = JSON_DECODER.decodeFromString(DailyEventBase.serializer(), jsonEvent)
            mainHandler.post { event.visit(eventVisitor) }
        } catch (e: Exception) {
            Log.w("CallClient", "Event not implemented, ignoring")
        }
    }

    internal fun getNetworkStatsNative(): NetworkStats? {
        // A null string from native returns null. A JSON null payload also decodes to null through
        // the nullable serializer.
        nativeGetNetworkStats(getPrivate())?.also {
            return JSON_DECODER.decodeFromString(NetworkStats.serializer().nullable, it)
        }
        return null
    }

    internal fun inputsNative(): InputSettings {
        // Same contract as availableDevicesNative: it needs the owning thread and a live handle,
        // and it throws on malformed JSON.
        val inputsNativeJson = nativeInputs(getPrivate())
        return JSON_DECODER.decodeFromString(InputSettings.serializer(), inputsNativeJson)
    }

    fun join(url: String, meetingToken: MeetingToken? = null, clientSettings: ClientSettingsUpdate? = null, listener: RequestListenerWithData<CallJoinData>) {
        this.post {
            // The handle is taken before the request is built, so after release() this block
            // throws before any request id is issued.
            val nativePointer = getPrivate()
            var clientSettingsJson: String? = null
            // Settings are encoded only when given. Otherwise native receives null.
            if (clientSettings != null) {
                val json = JSON_DECODER.encodeToString(ClientSettingsUpdate.serializer(), clientSettings)
                clientSettingsJson = json
                Log.d("CallClient", json)
            }
            requestManager.makeRequest(listener, CallJoinData.serializer()) { requestId ->
                nativeJoin(nativePointer, requestId, url, meetingToken, clientSettingsJson)
            }
            // The audio manager is told the call is active right after the join request is issued,
            // without waiting for its result.
            CallClientSharedContext.audioManager?.clientInActiveCall(this)
        }
    }

    fun leave(listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeLeave(getPrivate(), requestId)
            }
            // As with join, the audio manager is told the call ended as soon as the leave request
            // is issued, whatever its outcome.
            CallClientSharedContext.audioManager?.clientEndActiveCall(this)
        }
    }

    internal fun participantsNative() : Participants {
        val participantsJson = nativeParticipants(getPrivate())
        // Decoding here goes through toParticipants rather than JSON_DECODER.
        return participantsJson.toParticipants()
    }

    internal fun publishingNative() : PublishingSettings {
        val publishingNativeJson =  nativePublishing(getPrivate())
        Log.d("CallClient", "nativePublishing => $publishingNativeJson")
        return JSON_DECODER.decodeFromString(PublishingSettings.serializer(), publishingNativeJson)
    }

    fun release() {
        checkThread()
        // A second call only logs. The flag is set before any teardown, so a call made during the
        // teardown also returns early.
        if (released) {
            Log.d("CallClient", "CallClient already released")
            return
        }
        released = true
        Log.i("CallClient", "Releasing CallClient resources")

        // Drawing threads are stopped and joined first, so none is still drawing when the video
        // sources below are released. join blocks the owning thread until each thread exits.
        sampleTrackThreads.values.forEach { it.interrupt(); it.join() }
        sampleTrackThreads.clear()
        // The native client is destroyed before the custom track resources handed to it are
        // released.
        this.private?.let { nativeDestroy(it) }
        customAudioTrackSourceByName.forEach { e -> e.value.release() }
        customAudioTrackSourceByName.clear()
        screenVideoTrackByName.forEach { e ->
            val customVideoTrack = e.value
            customVideoTrack.videoSource.internalRelease()
            customVideoTrack.surfaceTextureHelper.dispose()
        }
        screenVideoTrackByName.clear()
        // From this point getPrivate throws, and invokeCallbackOnListeners stops calling
        // listeners.
        this.private = null
        // The shared context is released after a delay.
        mainHandler.postDelayed(
            {
                // After the delay of resourcesReleaseDelayTimeInMs (4000 ms), the lambda given to
                // the shared context disposes the static camera and screen sources and the
                // companion audioSource, then sets audioSource to null.
                CallClientSharedContext.releaseCallClientSharedContext(contextClient) {
                    StaticCallClient.disposeVideoSource()
                    StaticCallClient.disposeScreenVideoSource()
                    CallClient.audioSource?.dispose()
                    CallClient.audioSource = null
                }
            },
            resourcesReleaseDelayTimeInMs)
    }

    fun removeCustomAudioTrack(name: CustomTrackName, listener: RequestListener? = null) {
        this.post {
            Log.i("CallClient", "Removing custom audio track $name")
            // The map entry is removed and freed whatever the result, so a failed native removal
            // still drops the Kotlin-side resources.
            requestManager.makeRequest(RequestListener { result ->
                customAudioTrackSourceByName.remove(name)?.release()
                listener?.onRequestResult(result)
            }) { requestId ->
                nativeRemoveCustomAudioTrack(getPrivate(), requestId, name)
            }
        }
    }

    fun removeCustomVideoTrack(name: CustomTrackName, listener: RequestListener? = null) {
        this.post {
            Log.i("CallClient", "Removing custom video track $name")
            requestManager.makeRequest(RequestListener { result ->
                sampleTrackThreads.remove(name)?.let { it.interrupt(); it.join() }
                screenVideoTrackByName.remove(name)?.let {
                    it.videoSource.internalRelease()
                    it.surfaceTextureHelper.dispose()
                }
                listener?.onRequestResult(result)
            }) { requestId ->
                nativeRemoveCustomVideoTrack(getPrivate(), requestId, name)
            }
        }
    }

    fun removeListener(callClientListener: CallClientListener) {
        checkThread()
        // Removing a listener that was never added does nothing.
        if (listeners.contains(callClientListener)) {
            listeners.remove(callClientListener)
        }
    }

    fun removeLiveStreamingEndpoints(endpoints: LiveStreamEndpoints.Preconfigured, streamId: StreamId? = null, listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeRemoveLiveStreamingEndpoints(getPrivate(), requestId, endpoints, streamId)
            }
        }
    }

    fun sendAppMessage(message: String, recipient: Recipient, listener: RequestListener? = null) {
        // Resolved on the caller's thread before posting. A null recipient id is what
        // Recipient.All maps to.
        val recipientId = when (recipient) {
            is Recipient.All -> null
            is Recipient.Participant -> recipient.id
        }
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeSendAppMessage(getPrivate(), requestId, message, recipientId)
            }
        }
    }

    fun setAudioDevice(deviceId: String, listener: RequestListener? = null) {
        // Only the microphone device id is filled in, and every other input field of the update is
        // left null.
        val updatedMicSettings = MicrophoneInputSettingsUpdate(settings = AudioMediaTrackSettingsUpdate(
                deviceId = Device(id = deviceId)))
        val inputsSettingsUpdate = InputSettingsUpdate(microphone = updatedMicSettings)
        updateInputs(inputsSettingsUpdate, listener)
    }

    fun setCameraTorch(enabled: Boolean, listener: RequestListener? = null) {
        // Only the torch flag is wrapped in the camera update. Zoom works the same way in the next
        // method, and it passes the ratio on with no range check at this layer.
        val updatedCamSettings = CameraInputSettingsUpdate(
            settings = VideoMediaTrackSettingsUpdate(
                torch = Torch(enabled) )
            )
        val inputsSettingsUpdate = InputSettingsUpdate(
            camera = updatedCamSettings
        )
        updateInputs( inputsSettingsUpdate, listener )
    }

    fun setCameraZoom(ratio: Double, listener: RequestListener? = null) {
        val updatedCamSettings = CameraInputSettingsUpdate(
            settings = VideoMediaTrackSettingsUpdate( zoom = ZoomRatio(ratio))
        )
        val inputsSettingsUpdate = InputSettingsUpdate( camera = updatedCamSettings)
        updateInputs( inputsSettingsUpdate, listener )
    }

    /**
     * Optionally pass the IceConfig to be used for configuring STUN and TURN servers.
     * @param iceConfig IceConfig object to use, or <code>null</code>.
     * @param listener: Called when the operation finishes, with <code>null</code> or error.
     */
    fun setIceConfig(iceConfig: IceConfig?, listener: RequestListener? = null) {
        this.post {
            // A null config is sent to native as null, not as an encoded empty object.
            val iceConfigJson = if (iceConfig != null) {
                JSON_DECODER.encodeToString(IceConfig.serializer(), iceConfig)
            } else {
                null
            }
            requestManager.makeRequest(listener) { requestId ->
                nativeSetIceConfig(getPrivate(), requestId, iceConfigJson)
            }
        }
    }

    fun setInputsEnabled(camera: Boolean? = null, microphone: Boolean? = null, listener: RequestListener? = null) {
        // Only non-null arguments reach the builder. For example, setInputsEnabled(camera = false)
        // builds an update with a camera change and no microphone setting.
        val builder = InputSettingsUpdate.Builder()
        camera?.let { builder.withCamera(it) }
        microphone?.let { builder.withMicrophone(it) }
        updateInputs(builder.build(), listener)
    }

    fun setIsPublishing(camera: Boolean? = null, microphone: Boolean? = null, listener: RequestListener? = null) {
        // Same pattern for publishing: an argument left null adds nothing to the built update.
        val builder = PublishingSettingsUpdate.Builder()
        camera?.let { builder.withCamera(it) }
        microphone?.let { builder.withMicrophone(it) }
        updatePublishing(builder.build(), listener)
    }

    fun setProxyUrl(proxyUrl: String?, listener: RequestListener? = null) {
        this.post {
            // A null proxyUrl is forwarded to native as null.
            requestManager.makeRequest(listener) { requestId ->
                nativeSetProxyUrl(getPrivate(), requestId, proxyUrl)
            }
        }
    }

    /**
     * Stores the media projection permission result, which is needed before the screen share
     * can be enabled through [updateInputs].
     */
    fun setScreenShareProjectionIntent(mediaProjectionPermissionResultData: Intent) {
        // Note: Intentionally not locking here, since this is AtomicRef
        screenShareProjectionIntent.set(mediaProjectionPermissionResultData)
    }

    fun setUserName(userName: String, listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeSetUserName(getPrivate(), requestId, userName)
            }
        }
    }

    fun startLiveStream(
        endpoints: LiveStreamEndpoints,
        streamingSettings: StreamingSettings? = null,
        streamId: StreamId? = null,
        forceNew: StreamingStartMode = StreamingStartMode.onlyIfNotAlreadyStreaming,
        listener: RequestListenerWithData<StreamId>? = null
    ) {
        // Example: StreamingStartMode.forceNew becomes true, and the default
        // onlyIfNotAlreadyStreaming becomes false.
        val forceNewProcess = forceNew == StreamingStartMode.forceNew
        this.post {
            val properties = StartLiveStreamProperties(endpoints, streamingSettings, streamId, forceNewProcess)
            val propertiesJson = JSON_DECODER.encodeToString(StartLiveStreamProperties.serializer(), properties)
            // The request result is decoded as a StreamId before it reaches the listener.
            requestManager.makeRequest(listener, StreamId.serializer()) { requestId ->
                nativeStartLiveStream(getPrivate(), requestId, propertiesJson)
            }
        }
    }

    fun startLocalAudioLevelObserver(intervalMs: Long? = null, listener: RequestListener? = null) {
        this.post {
            // A null interval is passed to native unchanged.
            requestManager.makeRequest(listener) { requestId ->
                nativeStartLocalAudioLevelObserver(getPrivate(), requestId, intervalMs)
            }
        }
    }

    fun startRecording(
        streamingSettings: StreamingSettings? = null,
        streamId: StreamId? = null,
        forceNew: StreamingStartMode = StreamingStartMode.onlyIfNotAlreadyStreaming,
        listener: RequestListenerWithData<StreamId>? = null
    ) {
        // Same mapping of StreamingStartMode to a boolean as in startLiveStream.
        val forceNewProcess = forceNew == StreamingStartMode.forceNew
        this.post {
            val properties = StartRecordingProperties(streamingSettings, streamId, forceNewProcess)
            val propertiesJson = JSON_DECODER.encodeToString(StartRecordingProperties.serializer(), properties)
            requestManager.makeRequest(listener, StreamId.serializer()) { requestId ->
                nativeStartRecording(getPrivate(), requestId, propertiesJson)
            }
        }
    }

    fun startRemoteParticipantsAudioLevelObserver(intervalMs: Long? = null, listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeStartRemoteParticipantsAudioLevelObserver(getPrivate(), requestId, intervalMs)
            }
        }
    }

    fun startScreenShare(mediaProjectionPermissionResultData: Intent, listener: RequestListener? = null) {
        Log.i("StaticCallClient", "startScreenShare invoked: $mediaProjectionPermissionResultData")

        // The intent is stored first, so the check in updateInputs passes for the screen video
        // enable that follows.
        setScreenShareProjectionIntent(mediaProjectionPermissionResultData)

        val screenVideoEnabledUpdate = ScreenVideoInputSettingsUpdate(isEnabled = Enable())
        updateInputs(InputSettingsUpdate(screenVideo = screenVideoEnabledUpdate), listener)

    }

    fun startTranscription(properties: StartTranscriptionProperties, listener: RequestListener? = null) {
        // Encoding runs on the caller's thread, so a serialization error is thrown to the caller
        // rather than inside the posted block.
        val encodedProperties = JSON_DECODER.encodeToString(StartTranscriptionProperties.serializer(), properties)
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeStartTranscription(getPrivate(), requestId, encodedProperties)
            }
        }
    }

    fun stopLiveStream(streamId: StreamId? = null, listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeStopLiveStream(getPrivate(), requestId, streamId)
            }
        }
    }

    fun stopLocalAudioLevelObserver(listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeStopLocalAudioLevelObserver(getPrivate(), requestId)
            }
        }
    }

    fun stopRecording(streamId: StreamId? = null, listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeStopRecording(getPrivate(), requestId, streamId)
            }
        }
    }

    fun stopRemoteParticipantsAudioLevelObserver(listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeStopRemoteParticipantsAudioLevelObserver(getPrivate(), requestId)
            }
        }
    }

    fun stopScreenShare(listener: RequestListener? = null) {
        Log.i("StaticCallClient", "stopScreenShare invoked.")

        // The static screen source is disposed at once on the calling thread, before the disable
        // request is even queued.
        StaticCallClient.disposeScreenVideoSource()

        val screenVideoDisabledUpdate = ScreenVideoInputSettingsUpdate(isEnabled = Disable())
        updateInputs(InputSettingsUpdate(screenVideo = screenVideoDisabledUpdate), listener)
    }

    fun stopTranscription(listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeStopTranscription(getPrivate(), requestId)
            }
        }
    }

    internal fun subscriptionProfilesNative(): Map<SubscriptionProfile, MediaSubscriptionSettings> {
        // Decoded as a map keyed by profile, so every key in the native JSON must decode as a
        // SubscriptionProfile.
        val iSubscriptionProfiles =  nativeSubscriptionProfiles(getPrivate())
        return JSON_DECODER.decodeFromString(
            MapSerializer(SubscriptionProfile.serializer(), MediaSubscriptionSettings.serializer()),
            iSubscriptionProfiles
        )
    }

    fun updateCustomAudioTrack(name: CustomTrackName, source: CustomAudioSource, listener: RequestListener) {
        this.post {
            // New resources are built for the new source. On success, put returns the previous
            // resources under the name and those are released; on error, the new resources are
            // released. Either way, one set remains per name.
            val trackId = UUID.randomUUID()
            Log.i("CallClient", "Updating custom audio track $name with track ID $trackId")
            val customTrackResources = CustomAudioTrackResources(trackId, source)
            val customAudioTrackPtr = CallClientSharedContext.getCustomAudioTrackPtr(customTrackResources.getAudioTrack())
            requestManager.makeRequest(RequestListener { result ->
                if (result.isError) {
                    customTrackResources.release()
                } else {
                    customAudioTrackSourceByName.put(name, customTrackResources)?.release()
                }
                listener.onRequestResult(result)
            }) { requestId ->
                nativeUpdateCustomAudioTrack(getPrivate(), requestId, name, customAudioTrackPtr)
            }
        }
    }

    fun updateCustomVideoTrack(name: CustomTrackName, source: CustomVideoSource, listener: RequestListener) {
        this.post {
            val trackId = UUID.randomUUID()
            Log.i("CallClient", "Updating custom video track $name with track ID $trackId")
            val customTrackResources = ScreenVideoTrack(trackId, source)
            val customVideoTrackPtr = CallClientSharedContext.getCustomVideoTrackPtr(customTrackResources.trackSource())
            requestManager.makeRequest(RequestListener { result ->
                if (result.isError) {
                    customTrackResources.videoSource.internalRelease()
                    customTrackResources.surfaceTextureHelper.dispose()
                } else {
                    // put returns the replaced track, whose source and helper are freed only after
                    // the new track has been stored.
                    screenVideoTrackByName.put(name, customTrackResources)?.let {
                        it.videoSource.internalRelease()
                        it.surfaceTextureHelper.dispose()
                    }
                }
                listener.onRequestResult(result)
            }) { requestId ->
                nativeUpdateCustomVideoTrack(getPrivate(), requestId, name, customVideoTrackPtr)
            }
        }
    }

    fun updateInputs(inputSettings: Update<InputSettingsUpdate>, listener: RequestListener? = null) {
        // These checks run on the caller's thread before posting, so the exception reaches the
        // caller. Example: screenVideo with isEnabled = Enable() and no intent stored throws; a
        // Disable() update, or an update without screenVideo, passes.
        if (inputSettings is InputSettingsUpdate) {
            val screenVideo = inputSettings.screenVideo
            if (screenVideo is ScreenVideoInputSettingsUpdate
                && screenVideo.isEnabled is Enable && screenShareProjectionIntent.get() == null) {
                throw RuntimeException("Not allowed to invoke updateInputs to enable the screen share " +
                        "before invoking setScreenShareProjectionIntent.")
            }
        }

        // When the camera update enables a video processor, the plugin version check runs first,
        // and anything it throws also reaches the caller.
        if (inputSettings is InputSettingsUpdate) {
            val camera = inputSettings.camera
            if (camera is CameraInputSettingsUpdate) {
                val settings = camera.settings
                if (settings is VideoMediaTrackSettingsUpdate) {
                    val processor = settings.processor
                    if (processor is VideoProcessor && processor.isEnabled) {
                        BanubaVideoProcessor.checkPluginVersionCode()
                    }
                }
            }
        }

        this.post {
            // UpdateSerializer wraps the InputSettingsUpdate serializer so that the generic
            // Update<InputSettingsUpdate> can be encoded.
            val inputSettingsJson = JSON_DECODER.encodeToString(UpdateSerializer(InputSettingsUpdate.serializer()), inputSettings)
            requestManager.makeRequest(listener) { requestId ->
                nativeUpdateInputs(getPrivate(), requestId, inputSettingsJson)
            }
        }
    }

    fun updateLiveStream(streamingSettings: StreamingUpdateSettings, streamId: StreamId? = null, listener: RequestListener? = null) {
        this.post {
            requestManager.makeRequest(listener) { requestId ->
                nativeUpdateLiveStream(getPrivate(), requestId, streamingSettings, streamId)
            }
        }
    }

    fun updatePermissions(update: ParticipantPermissionsUpdate, listener: RequestListener? = null) {
        this.post {
            val updateJson = JSON_DECODER.encodeToString(ParticipantPermissionsUpdate.serializer(), update)
            requestManager.makeRequest(listener) { requestId ->
                nativeUpdatePermissions(getPrivate(), requestId, updateJson)
            }
        }
    }

    fun updatePublishing(publishSettings: Update<PublishingSettingsUpdate>, listener: RequestListener? = null) {
        this.post {
            // Same wrapping as in updateInputs, applied to the publishing update type.
            val publishSettingsJson = JSON_DECODER.encodeToString(UpdateSerializer(PublishingSettingsUpdate.serializer()), publishSettings)
            Log.d("CallClient", "Update publishing: $publishSettingsJson")
            requestManager.makeRequest(listener) { requestId ->
                nativeUpdatePublishing(getPrivate(), requestId, publishSettingsJson)
            }
        }
    }

    fun updateRecording(streamingSettings: StreamingUpdateSettings, streamId: StreamId? = null, listener: RequestListener? = null) {
        this.post {
            val streamingSettingsJson = JSON_DECODER.encodeToString(StreamingUpdateSettings.serializer(), streamingSettings)
            // Unlike updateLiveStream, the stream id is sent as the string form of its id, and as
            // null when no stream id is given.
            val streamIdString = streamId?.id?.toString()
            requestManager.makeRequest(listener) { requestId ->
                nativeUpdateRecording(getPrivate(), requestId, streamingSettingsJson, streamIdString)
            }
        }
    }

    fun updateRemoteParticipants(updatesById: Map<ParticipantId, RemoteParticipantUpdate>, listener: RequestListener? = null) {
        this.post {
            val updatesJson = JSON_DECODER.encodeToString(
                MapSerializer(ParticipantId.serializer(), RemoteParticipantUpdate.serializer()),
                updatesById
            )
            requestManager.makeRequest(listener) { requestId ->
                nativeUpdateRemoteParticipants(getPrivate(), requestId, updatesJson)
            }
        }
    }

    /** Sets a subscription profile for the given participant. */
    fun setSubscriptionProfile(participantId: ParticipantId, profile: SubscriptionProfile, listener: RequestListener? = null) {
        // Delegates to the map overload with a single entry.
        setSubscriptionProfile(mapOf(participantId to profile), listener)
    }

    /** Sets subscription profiles for the given participants. */
    fun setSubscriptionProfile(participantIdToProfile: Map<ParticipantId, SubscriptionProfile>, listener: RequestListener? = null) {
        // Each profile becomes a SubscriptionSettingsUpdate that carries just that profile.
        // Example: {p1 to X} becomes {p1 to SubscriptionSettingsUpdate(X)}.
        updateSubscriptionsForParticipants(participantIdToProfile.mapValues {
            SubscriptionSettingsUpdate(it.value)
        }, listener)
    }

    /** Sets the [SubscriptionState] for all the media for the given participant. */
    fun setSubscriptionState(participantId: ParticipantId, state: SubscriptionState, listener: RequestListener? = null) {
        // Delegates to the map overload with a single entry.
        setSubscriptionState(mapOf(participantId to state), listener)
    }

    /** Sets different [SubscriptionState] for each media of the given participant.
     * @param camera [SubscriptionState] for the webcam subscription.
     * @param microphone [SubscriptionState] for the microphone subscription.
     * @param screenVideo [SubscriptionState] for the screen video subscription.
     * @param screenAudio [SubscriptionState] for the screen audio subscription. */
    fun setSubscriptionState(participantId: ParticipantId,
                             camera: SubscriptionState? = null,
                             microphone: SubscriptionState? = null,
                             screenVideo: SubscriptionState? = null,
                             screenAudio: SubscriptionState? = null,
                             listener: RequestListener? = null) {
        // Tracks passed as null stay null in the update, so only the states given here are set.
        val update = TrackSubscriptionStateUpdate(
                camera = camera, microphone = microphone,
                screenVideo = screenVideo, screenAudio = screenAudio)
        setSubscriptionStateForParticipantMedia(mapOf(participantId to update), listener)
    }

    /** Sets subscription statuses for the given participants (for all their tracks). */
    fun setSubscriptionState(participantIdToState: Map<ParticipantId, SubscriptionState>, listener: RequestListener? = null) {
        // withAll puts the same state on every track of a participant.
        setSubscriptionStateForParticipantMedia(
                participantIdToState.mapValues { TrackSubscriptionStateUpdate.withAll(it.value) },
                listener,
        )
    }

    /** Sets the subscription state for each track of each participant. */
    fun setSubscriptionStateForParticipantMedia(participantIdToTracks: Map<ParticipantId, TrackSubscriptionStateUpdate>, listener: RequestListener? = null) {
        updateSubscriptionsForParticipants(participantIdToTracks.mapValues { entry ->
            val state : TrackSubscriptionStateUpdate = entry.value
            // Each non-null state is converted with SubscriptionStateUpdate.from, and a null one
            // stays null. Example: with only camera set, the media update has only its camera
            // field filled in.
            val trackSettings = MediaSubscriptionSettingsUpdate(
                microphone = state.microphone?.let { SubscriptionStateUpdate.from(it) },
                camera = state.camera?.let { SubscriptionStateUpdate.from(it) },
                screenAudio = state.screenAudio?.let { SubscriptionStateUpdate.from(it) },
                screenVideo = state.screenVideo?.let { SubscriptionStateUpdate.from(it) },
            )
            // Only media is set here, so no profile is part of this update.
            SubscriptionSettingsUpdate(media = trackSettings)
        }, listener)
    }

    /** Update subscription profile/settings for specific participants using IDs (e.g. "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx"). */
    fun updateSubscriptionsForParticipants(forParticipants: Map<ParticipantId, Update<SubscriptionSettingsUpdate>>, listener: RequestListener? = null) {
        // The profile-keyed group is passed as null, not as an empty map.
        requestSubscriptionsUpdate(forParticipants, null, listener)
    }

    /** Update media subscription settings of multiple profiles. */
    fun updateSubscriptionProfiles(subscriptionProfiles: Map<SubscriptionProfile, Update<MediaSubscriptionSettingsUpdate>>, listener: RequestListener? = null) {
        // Profiles are updated through their own native call rather than through
        // requestSubscriptionsUpdate.
        this.post {
            Log.d("CallClient", "updateSubscriptionProfiles has been invoked")
            val subscriptionProfilesJson = JSON_DECODER.encodeToString(subscriptionProfileSettingsUpdatesByProfileSerializer, subscriptionProfiles)
            requestManager.makeRequest(listener) { requestId ->
                nativeUpdateSubscriptionProfiles(getPrivate(), requestId, subscriptionProfilesJson)
            }
        }
    }

    /** Update subscription profile/settings for all the participants using specific profiles. */
    fun updateSubscriptionsForParticipantsWithProfiles(forParticipantsWithProfiles: Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>, listener: RequestListener? = null) {
        // The participant-keyed group is passed as null, not as an empty map.
        requestSubscriptionsUpdate(null, forParticipantsWithProfiles, listener)
    }

    /**
     * Update subscription profile and settings for specified participants and for the participants in specified profiles.
     *
     * @param forParticipants Participants to update settings for.
     * @param forParticipantsWithProfiles Update settings for all participants having specified profiles.
     */
    fun updateSubscriptions(forParticipants: Map<ParticipantId, Update<SubscriptionSettingsUpdate>>, forParticipantsWithProfiles: Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>, listener: RequestListener? = null) {
        // Both groups go out in one native request.
        requestSubscriptionsUpdate(forParticipants, forParticipantsWithProfiles, listener)
    }

    /**
     * Inner class, so its methods reach this client's members through this@CallClient.
     */
    inner class Beta {

        fun addCustomVideoTrack(name: CustomTrackName, source: CustomVideoSource, listener: RequestListener) {
            this@CallClient.addCustomVideoTrack(name, source, listener)
        }

        /**
         * Creates a source backed by a 640x480 surface. Once the add succeeds, it starts a thread
         * that repaints that surface and enables the track's publishing.
         */
        internal fun addSampleCustomVideoTrack(name: CustomTrackName) {
            val sample = CustomVideoSourceSurface(640, 480)

            this@CallClient.addCustomVideoTrack(name, sample, RequestListener { result ->
                val paint = Paint()
                if (!result.isError) {
                    // The thread is stored under the track name, so removeCustomVideoTrack and
                    // release() can interrupt and join it.
                    sampleTrackThreads[name] = thread(name = "Track ${name.name}") {
                        // Draws the track name on the sample surface.
                        paint.color = Color.WHITE
                        paint.textSize = 48f
                        try {
                            // The loop ends either at this interrupt check or when sleep throws
                            // InterruptedException.
                            while (!Thread.currentThread().isInterrupted) {
                                val canvas = sample.surface.lockCanvas(null)
                                canvas.drawColor(Color.BLACK)
                                // A y of 240 puts the text baseline at the vertical middle of the
                                // 480-pixel-high surface, 40 pixels from the left edge.
                                canvas.drawText(name.name, 40f, 240f, paint)
                                sample.surface.unlockCanvasAndPost(canvas)
                                // 33 ms per frame gives about 30 frames per second (1000 / 33 ≈
                                // 30).
                                Thread.sleep(33)
                            }
                        } catch (e: InterruptedException) {
                            // The track was removed or the client was released.
                        }
                    }
                    // Publishing of the new track is enabled only after the add succeeded. No
                    // listener is passed, so the result of this update is not observed.
                    updatePublishing(
                        PublishingSettingsUpdate(
                            customVideo = mapOf(name to CustomVideoTrackPublishingSettingsUpdate(Enable()))
                        )
                    )
                }
            })
        }
    }

    /**
     * Built on the shared EGL context from EglUtils.
     */
    class DailyEncoderFactory : DefaultVideoEncoderFactory(
        EglUtils.eglBase.getEglBaseContext(), false, false
    ) {
        private val softwareEncoderFactory: SoftwareVideoEncoderFactory = SoftwareVideoEncoderFactory()
        override fun createEncoder(videoCodecInfo: VideoCodecInfo?): VideoEncoder? {
            // For VP8 the software encoder is tried first. If it returns null, or for any other
            // codec or a null codec info, the parent factory decides.
            if (videoCodecInfo?.name == "VP8") {
                val softwareEncoder = softwareEncoderFactory.createEncoder(videoCodecInfo)
                if (softwareEncoder != null) return softwareEncoder
            }
            return super.createEncoder(videoCodecInfo)
        }
    }

    object GlobalConfig {

        fun setIgnoredNetworkDevices(interfaceNames: List<String>) {
            synchronized(ignoredNetworkDevices) {
                // compareAndSet succeeds only while the reference is null. A second call therefore
                // throws, and so does a first call made after getIgnoredNetworkDevices has stored
                // its empty list.
                if (!ignoredNetworkDevices.compareAndSet(null, interfaceNames)) {
                    throw RuntimeException("setIgnoredNetworkDevices should be called only once, before the first CallClient is instantiated")
                }
            }
        }
    }
    
    companion object {
        @JvmField
        val JSON_ENCODER = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
        }

        @JvmField
        val capturerSurfaceTextureHelper: SurfaceTextureHelper

        init {
            // Created once, when the companion is first initialised, on its own named thread, and
            // shared by every client.
            capturerSurfaceTextureHelper = SurfaceTextureHelper.create("VideoCapturerThread", EglUtils.eglBase.getEglBaseContext())
        }


        /**
         * Null means not configured yet. It is written by GlobalConfig and by
         * getIgnoredNetworkDevices.
         */
        @JvmField
        val ignoredNetworkDevices = AtomicReference<List<String>?>(null)

        @JvmStatic
        @Synchronized
        fun createVideoDecoderFactory(): VideoDecoderFactory {
            return staticCallClient.createVideoDecoderFactory()
        }

        @JvmStatic
        @Synchronized
        fun createVideoEncoderFactory(): VideoEncoderFactory {
            return staticCallClient.createEncoderFactory()
        }

        /**
         * Shared by all clients. It is set by setScreenShareProjectionIntent and checked by
         * updateInputs before a screen share can be enabled.
         */
        @JvmField
        val screenShareProjectionIntent = AtomicReference<Intent?>(null)

        /**
         * The static methods below delegate to this single instance.
         */
        @JvmField
        val staticCallClient: StaticCallClient = StaticCallClient()

        @JvmStatic
        @Synchronized
        fun enumerateDevices(): String? {
            return staticCallClient.enumerateDevices()
        }

        @JvmStatic
        @Synchronized
        fun getAudioDeviceCB(): String {
            return staticCallClient.getAudioDevice()
        }

        @Synchronized
        @JvmStatic
        fun getDailyAndroidVersion(): String = "0.34.0"

        @JvmStatic
        @Synchronized
        fun getDisplayMedia(cPtr: Long): Boolean {
            return staticCallClient.getDisplayMedia(cPtr)
        }

        @JvmStatic
        fun getIgnoredNetworkDevices(): String {
            // The read and the default share the lock with setIgnoredNetworkDevices, so the two
            // can't interleave. Example: if never configured, this returns [] and fixes the empty
            // list; if configured with wlan0, it returns ["wlan0"].
            val devices = synchronized(ignoredNetworkDevices) {
                ignoredNetworkDevices.get() ?: run {
                    val emptyList = emptyList<String>()
                    ignoredNetworkDevices.set(emptyList)
                    emptyList
                }
            }
            return Json.encodeToString(ListSerializer(String.serializer()), devices)
        }

        /**
         * Weak, so holding it here doesn't keep the context from being collected, and readers must
         * handle a cleared reference.
         */
        @JvmField
        var weakReferenceToApplicationContext: WeakReference<Context>? = null

        @JvmStatic
        @Synchronized
        fun getUserMedia(cPtr: Long, sessionId: String) {
            staticCallClient.getUserMedia(cPtr, sessionId)
        }

        @JvmStatic
        @Synchronized
        fun setAudioDeviceCB(deviceId: String) {
            staticCallClient.setAudioDevice(deviceId)
        }

        /**
         * The fields from here down are process-wide media objects shared by every client
         * instance.
         */
        @JvmField
        var captureCloseable: AutoCloseable? = null

        @JvmField
        var videoConstraints: VideoConstraints? = null

        @JvmField
        var screenVideoSource: VideoSource? = null

        @JvmField
        var cameraVideoSource: VideoSource? = null

        /**
         * Disposed and set to null by the delayed task that release() schedules.
         */
        @JvmField
        var audioSource: AudioSource? = null

        @JvmField
        var cameraVideoCapturer: CameraVideoCapturer? = null

        @JvmField
        var screenVideoCapturer : ScreenVideoCapturer? = null

        @JvmField
        var cameraEnumerator: CameraEnumerator? = null
    }

    /**
     * Four seconds. Kotlin runs initializers in textual order, so this field and the ones below
     * are assigned only after the init block above has finished.
     */
    private val resourcesReleaseDelayTimeInMs = 4_000L

    /**
     * The LockedData instance is both the holder of the getter values and the monitor that the
     * getters synchronise on.
     */
    private val state = LockedData(CallClientGetterState(this))

    /**
     * Becomes true as soon as release() starts its teardown and is never reset in this class.
     */
    var released: Boolean = false

    private val eventVisitor = CallClientEventVisitor(this)
    /**
     * Gives access to the Beta methods, with one instance per client.
     */
    val beta = Beta()

    internal val handler: Handler get() = mainHandler
    /**
     * Nullable and without a thread check, unlike requireNativeHandle.
     */
    internal val nativeHandle: Long? get() = private
    internal val getterState: LockedData<CallClientGetterState> get() = state
    internal val json: Json get() = JSON_DECODER

    /**
     * Applies the same checks as every native call: the owning thread and a live handle.
     */
    internal fun requireNativeHandle(): Long = getPrivate()

}
