// Stand-in for the call SDK's native camera capture layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.internal.camera;

import co.torvavel.webrtc.VideoCapturer;

/** A capturer of one camera. */
public interface CameraVideoCapturer extends VideoCapturer {
    /** Camera events reported by a capturer. */
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    void setTorch(boolean enabled);

    void setZoom(Float zoomRatio);
}
