// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.core

import java.util.concurrent.Executor

/** Hands camera frames to an analyser on its executor. */
class ImageAnalysis private constructor() : UseCase() {
    /** Receives each analysed frame. */
    fun interface Analyzer {
        fun analyze(image: SettableImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        executor = null
        analyzer = null
    }

    /** Passes [image] to the analyser; the frame is closed when no analyser is set. */
    fun analyze(image: SettableImageProxy) {
        val target = analyzer
        val runner = executor
        if (target == null || runner == null) {
            image.close()
            return
        }
        runner.execute { target.analyze(image) }
    }

    class Builder {
        fun build(): ImageAnalysis = ImageAnalysis()
    }
}
