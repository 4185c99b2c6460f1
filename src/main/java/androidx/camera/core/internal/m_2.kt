/*
 * Declares one query that turns a camera id, camera info, output and existing use cases, camera
 * config, resolution policy, target frame rate and a preference flag into a StreamSpecQueryResult.
 * The nested class a is an implementation of it that ignores all of its arguments.
 */
package androidx.camera.core.internal

import android.util.Range
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.CameraInfoInternal
import java.util.ArrayList

/**
 * Interface for querying stream specs.
 */
interface m_2 {
    fun a(
        cameraId: Int,
        cameraInfoInternal: CameraInfoInternal,
        outputUseCases: ArrayList<*>?,
        existingUseCases: ArrayList<*>?,
        cameraConfig: CameraConfig,
        resolutionPolicy: Int,
        targetFrameRate: Range<*>,
        preferredResolution: Boolean
    ): StreamSpecQueryResult

    class a : m_2 {
        /**
         * Returns an empty stream spec map and Int.MAX_VALUE as the maximum frame rate for any
         * input. The nullable use-case lists are accepted but never read.
         */
        override fun a(
            cameraId: Int,
            cameraInfoInternal: CameraInfoInternal,
            outputUseCases: ArrayList<*>?,
            existingUseCases: ArrayList<*>?,
            cameraConfig: CameraConfig,
            resolutionPolicy: Int,
            targetFrameRate: Range<*>,
            preferredResolution: Boolean
        ): StreamSpecQueryResult {
            return StreamSpecQueryResult(streamSpecs = emptyMap<Any?, Any?>(), maxSupportedFrameRate = Int.MAX_VALUE)
        }
    }

    class b_2
}
