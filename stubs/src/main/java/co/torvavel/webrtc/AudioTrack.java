// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

/** A track of audio. */
public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(long nativeTrack) {
        this(nativeTrack, String.valueOf(nativeTrack));
    }

    public AudioTrack(long nativeTrack, String id) {
        super(nativeTrack, id);
    }

    public void setVolume(double volume) {
    }
}
