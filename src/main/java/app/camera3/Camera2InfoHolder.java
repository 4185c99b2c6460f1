/*
 * Finds the holder attached to a camera info object, returning null for x0_2 infos and, for an e_2
 * info whose c is non-null, a fresh copy with the same cameraInfo and an empty value list instead
 * of the shared holder.
 */
package app.camera3;

import androidx.camera.camera2.internal.g0_2;
import androidx.camera.core.w_2;
import androidx.core.util.z_2;

import java.util.Collections;
import java.util.List;

@CameraScope
public final class Camera2InfoHolder {
    public g0_2 cameraInfo;
    public List values;

    public static Camera2InfoHolder fromCameraInfo(w_2 info) {
        if (info instanceof x0_2) {
            return null;
        }
        l0_2 internalInfo = ((l0_2) info).o();
        z_2.b(internalInfo instanceof g0_2, "CameraInfo doesn't contain Camera2 implementation.");
        Camera2InfoHolder holder = ((g0_2) internalInfo).c;
        // The copy keeps the shared holder's cameraInfo but never its values, so this branch
        // always yields an empty list.
        if (info instanceof androidx.camera.core.impl.e_2 && ((androidx.camera.core.impl.e_2) info).c != null) {
            g0_2 source = holder.cameraInfo;
            List list = Collections.emptyList();
            Camera2InfoHolder copy = new Camera2InfoHolder();
            copy.cameraInfo = source;
            copy.values = list;
            return copy;
        }
        return holder;
    }
}
