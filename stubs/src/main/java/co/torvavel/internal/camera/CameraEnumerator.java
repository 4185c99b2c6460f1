// Stand-in for the call SDK's native camera capture layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.internal.camera;

/** Lists the cameras of the device and makes capturers for them. */
public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
