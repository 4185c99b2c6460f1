package androidx.camera.core.internal

import androidx.annotation.Keep

/**
 * The result of a stream spec query: the stream specs and the maximum supported frame rate.
 */
@Keep
data class StreamSpecQueryResult(
    val streamSpecs: Map<*, *>,
    val maxSupportedFrameRate: Int
)
