// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

/** Encodes video frames. */
public interface VideoEncoder {
    String getImplementationName();
}
