// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

/** Owns a surface texture and the thread its frames are delivered on. */
public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;
    private final SurfaceTexture surfaceTexture;
    private VideoSink listener;
    private int width;
    private int height;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
        surfaceTexture = new SurfaceTexture(0);
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public Handler getHandler() {
        return handler;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void setTextureSize(int width, int height) {
        this.width = width;
        this.height = height;
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    public void startListening(VideoSink listener) {
        this.listener = listener;
    }

    public void stopListening() {
        listener = null;
    }

    /** Delivers a blank frame of the texture size to the listener. */
    public void forceFrame() {
        handler.post(() -> {
            VideoSink sink = listener;
            if (sink != null && width > 0 && height > 0) {
                sink.onFrame(new VideoFrame(JavaI420Buffer.allocate(width, height), 0, System.nanoTime()));
            }
        });
    }

    public void dispose() {
        listener = null;
        handler.post(() -> {
            surfaceTexture.release();
            thread.quitSafely();
        });
    }
}
