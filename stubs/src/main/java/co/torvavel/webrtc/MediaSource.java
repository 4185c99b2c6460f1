// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

/** A source of media, identified by its native handle. */
public class MediaSource {
    private final long nativeSource;

    public MediaSource(long nativeSource) {
        this.nativeSource = nativeSource;
    }

    public long getNativeMediaSource() {
        return nativeSource;
    }

    public void dispose() {
    }
}
