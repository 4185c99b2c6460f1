/*
 * Starts one recording on the object held in a and returns a g1_2 handle for it. The method first
 * stores the listener and its executor, then, holding the lock recorder.h, takes the next id from
 * recorder.q and branches on the ordinal of recorder.l. From a state where nothing is pending or
 * active it builds an m_2, stores it in recorder.p and moves to PENDING_RECORDING. If a recording
 * is pending or active, it throws after the lock is released. An IOException while building
 * instead sends a failed record to recorder.j with code 5 and returns a handle whose flag is true.
 */
package androidx.camera.video

import android.content.Context
import androidx.camera.core.o2_2
import com.belvivia.moss.toolkit.camera.fragments.RecordingEventListener
import java.io.IOException
import java.util.concurrent.Executor

class c0_2(
    context: androidx.fragment.app.v_2,
    @JvmField val a: w0_2,
    @JvmField val b: w_2
) {
    /**
     * Set by a() before the record is built, so every m_2 gets the listener of the latest call.
     */
    @JvmField
    var d: androidx.core.util.e_2? = null

    @JvmField
    var e: Executor? = null

    /**
     * Passed unchanged into every m_2 built here; false unless a caller sets it.
     */
    @JvmField
    var f: Boolean = false

    /**
     * Derived once from the constructor's context and passed to record.x on each start.
     */
    @JvmField
    val c: Context = androidx.camera.core.impl.utils.h_2.a(context)

    fun a(listenerExecutor: Executor, listener: RecordingEventListener): g1_2 {
        this.e = listenerExecutor
        this.d = listener
        val recorder = a
        var existingRecording: m_2? = null
        var startError: IOException? = null
        var recordingId = 0L
        var errorCode = 0
        // The id increment and the state change happen under one lock, so concurrent calls get
        // distinct ids: q=4 gives id 5, and the next call gets 6.
        synchronized(recorder.h) {
            recordingId = recorder.q + 1L
            recorder.q = recordingId

            // Ordinals 1 and 2 keep a pending recording, 4 and 5 an active one.
            when (recorder.l.ordinal) {
                0, 3, 6, 7, 8 -> {
                    // When idle, the check is that neither recorder.o nor recorder.p is set before
                    // p is overwritten.
                    if (recorder.l == w0_2.e_2.IDLING) {
                        androidx.core.util.z_2.f(
                            recorder.o == null && recorder.p == null,
                            "Expected recorder to be idle but a recording is either pending or in progress."
                        )
                    }

                    try {
                        val record = m_2(b, e, d, f, recordingId)
                        record.f.set(false)
                        record.x(c)
                        recorder.p = record
                        if (recorder.l == w0_2.e_2.IDLING) {
                            recorder.C(w0_2.e_2.PENDING_RECORDING)
                            // Only IDLING and ERROR also queue a j0_2 task, with 0 or 1; other
                            // states in this branch just change state.
                            recorder.d.execute(j0_2(recorder, 0))
                        } else if (recorder.l == w0_2.e_2.ERROR) {
                            recorder.C(w0_2.e_2.PENDING_RECORDING)
                            recorder.d.execute(j0_2(recorder, 1))
                        } else {
                            recorder.C(w0_2.e_2.PENDING_RECORDING)
                        }
                    } catch (ioException: IOException) {
                        // The error is only recorded here and reported after the lock is released,
                        // with code 5.
                        startError = ioException
                        errorCode = 5
                    }
                }

                // p must be set in these states, or the !! throws NullPointerException inside the
                // lock.
                1, 2 -> existingRecording = recorder.p!!
                4, 5 -> existingRecording = recorder.o
                else -> {}
            }
        }

        // The id in recorder.q has already been taken even when this throws.
        if (existingRecording != null) {
            throw IllegalStateException(
                "A recording is already in progress. Previous recordings must be stopped before a new recording can be started."
            )
        }

        val recording: g1_2
        if (errorCode != 0) {
            o2_2.c("Recorder", "Recording was started when the Recorder had encountered error $startError")
            // A fresh record with the same id is built just to report the failure, and the
            // returned handle carries true.
            val failedRecord: w0_2.c_2 = m_2(b, e, d, f, recordingId)
            failedRecord.f.set(false)
            recorder.j(failedRecord, errorCode)
            recording = g1_2(a, recordingId, b, true)
        } else {
            recording = g1_2(a, recordingId, b, false)
        }

        return recording
    }
}
