// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.core

import android.util.Size

/** Something bound to the camera (capture, recording, preview). */
abstract class UseCase {
    /** Frame size the use case runs at once bound; null while unbound. */
    var attachedSurfaceResolution: Size? = null
        internal set

    internal fun attach(size: Size?) {
        attachedSurfaceResolution = size
    }
}
