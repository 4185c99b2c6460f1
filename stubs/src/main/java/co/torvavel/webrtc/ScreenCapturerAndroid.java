// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;

/**
 * Captures the screen through a media projection. The stand-in opens no projection: it reports the
 * capturer as started and forwards whatever frames reach [onFrame].
 */
public class ScreenCapturerAndroid implements VideoCapturer, VideoSink {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private VirtualDisplay virtualDisplay;
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    private long numCapturedFrames;
    private boolean capturing;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
    }

    /**
     * WebRTC's ScreenCapturerAndroid builds a media projection and a virtual display from the
     * permission intent here. This stub never sets virtualDisplay and ignores the intent and the
     * framerate.
     */
    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        surfaceTextureHelper.setTextureSize(width, height);
        surfaceTextureHelper.startListening(this);
        capturing = true;
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public synchronized void stopCapture() {
        if (capturing) {
            capturing = false;
            surfaceTextureHelper.stopListening();
            capturerObserver.onCapturerStopped();
            mediaProjectionCallback.onStop();
        }
    }

    @Override
    public synchronized void changeCaptureFormat(int width, int height, int framerate) {
        surfaceTextureHelper.setTextureSize(width, height);
    }

    @Override
    public synchronized void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return true;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        numCapturedFrames++;
        capturerObserver.onFrameCaptured(frame);
    }

    public long getNumCapturedFrames() {
        return numCapturedFrames;
    }
}
