// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

/** A track of media, identified by its id. */
public class MediaStreamTrack {
    private final long nativeTrack;
    private final String id;
    private boolean enabled = true;

    public MediaStreamTrack(long nativeTrack, String id) {
        this.nativeTrack = nativeTrack;
        this.id = id;
    }

    public String id() {
        return id;
    }

    public long getNativeMediaStreamTrack() {
        return nativeTrack;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    public void dispose() {
    }
}
