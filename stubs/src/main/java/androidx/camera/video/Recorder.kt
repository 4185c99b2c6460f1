// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.video

import android.content.Context
import android.net.Uri
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/** Makes recordings into files. */
class Recorder private constructor() {
    class Builder {
        fun build(): Recorder = Recorder()
    }

    fun prepareRecording(context: Context, outputOptions: FileOutputOptions): PendingRecording =
        PendingRecording(outputOptions)
}

/** A recording set up and not started yet. */
class PendingRecording internal constructor(private val outputOptions: FileOutputOptions) {
    private var audioEnabled = false

    fun withAudioEnabled(): PendingRecording {
        audioEnabled = true
        return this
    }

    /**
     * Only an empty file is created, and no Status events follow, unlike CameraX, which writes
     * encoded video into the file while recording.
     */
    fun start(listenerExecutor: Executor, listener: Consumer<VideoRecordEvent>): Recording {
        val recording = Recording(outputOptions, listenerExecutor, listener)
        recording.begin()
        return recording
    }
}

/** A running recording; [stop] finishes it and reports [VideoRecordEvent.Finalize]. */
class Recording internal constructor(
    private val outputOptions: FileOutputOptions,
    private val executor: Executor,
    private val listener: Consumer<VideoRecordEvent>,
) : AutoCloseable {
    private var startNanos = 0L
    private var finished = false

    internal fun begin() {
        outputOptions.file.parentFile?.mkdirs()
        outputOptions.file.createNewFile()
        startNanos = System.nanoTime()
        val stats = stats()
        executor.execute { listener.accept(VideoRecordEvent.Start(outputOptions, stats)) }
    }

    private fun stats() = RecordingStats(System.nanoTime() - startNanos, outputOptions.file.length())

    /**
     * Does nothing here, unlike CameraX, which pauses the recording and reports a Pause event.
     */
    fun pause() {
    }

    fun resume() {
    }

    fun stop() {
        if (finished) return
        finished = true
        val stats = stats()
        val results = OutputResults(Uri.fromFile(outputOptions.file))
        executor.execute {
            listener.accept(VideoRecordEvent.Finalize(outputOptions, stats, results, VideoRecordEvent.Finalize.ERROR_NONE, null))
        }
    }

    override fun close() = stop()
}
