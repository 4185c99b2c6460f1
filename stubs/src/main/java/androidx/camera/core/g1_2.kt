// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.core

/** Holder of the frame analyser type. */
class g1_2 {
    /** Receives each analysed frame (ImageAnalysis.Analyzer). */
    fun interface a_2 {
        fun d(image: c3_2)
    }
}
