// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.core

import java.util.concurrent.Executor

/** Hands camera frames to an analyser on its executor. */
class ImageAnalysis private constructor() : UseCase() {
    private var executor: Executor? = null
    private var analyzer: g1_2.a_2? = null

    fun setAnalyzer(executor: Executor, analyzer: g1_2.a_2) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        executor = null
        analyzer = null
    }

    /** Passes [image] to the analyser; the frame is closed when no analyser is set. */
    fun analyze(image: c3_2) {
        val target = analyzer
        val runner = executor
        if (target == null || runner == null) {
            image.close()
            return
        }
        runner.execute { target.d(image) }
    }

    class Builder {
        fun build(): ImageAnalysis = ImageAnalysis()
    }
}
