/*
 * Packs a selector and two untyped arguments into a Runnable, so a call can be handed off and
 * performed later. v_2.o builds s_2(0, this, source) and passes it to d0_2.c. When it runs,
 * selector 0 calls v_2.n, which registers the source with v_2's mediator superclass. Other
 * selectors forward b and c to CallClient, VideoTrackCapturerToBitmap or d_2.
 */
package androidx.camera.core.impl.utils

import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.h1_2
import app.moments.MomentsCache
import co.torvavel.CallClient
import co.torvavel.capture.InternalEglRenderer.FrameListener
import co.torvavel.capture.VideoTrackCapturerToBitmap
import co.torvavel.event.DailyEventBase
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several merged tasks, chosen by [a], with [b] and [c] as its arguments.
 */
class s_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Runnable {
    /**
     * Needed for the cast of b to Function1<Any?, Any?> in the else branch, which cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts b and c to the types its call expects, so a selector paired with the
        // wrong arguments fails with a ClassCastException only when run.
        when (a) {
            // Registering the source happens here when the task runs, not inside v_2.o itself.
            0 -> v_2.n(b as v_2<*, *>, c as h1_2<*>)
            1 -> throw UnsupportedOperationException()
            2 -> throw UnsupportedOperationException()
            3 -> throw UnsupportedOperationException()
            4 -> throw UnsupportedOperationException()
            5 -> throw UnsupportedOperationException()
            6 -> throw UnsupportedOperationException()
            7 -> throw UnsupportedOperationException()
            8 -> throw UnsupportedOperationException()
            9 -> throw UnsupportedOperationException()
            10 -> throw UnsupportedOperationException()
            11 -> throw UnsupportedOperationException()
            12 -> throw UnsupportedOperationException()
            13 -> throw UnsupportedOperationException()
            14 -> throw UnsupportedOperationException()
            15 -> throw UnsupportedOperationException()
            16 -> throw UnsupportedOperationException()
            17 -> throw UnsupportedOperationException()
            18 -> throw UnsupportedOperationException()
            19 -> throw UnsupportedOperationException()
            20 -> throw UnsupportedOperationException()
            21 -> throw UnsupportedOperationException()
            22 -> throw UnsupportedOperationException()
            23 -> throw UnsupportedOperationException()
            24 -> CallClient.a(b as DailyEventBase?, c as CallClient?)
            25 -> VideoTrackCapturerToBitmap.a(b as VideoTrackCapturerToBitmap.Callback?, c as Bitmap?)
            26 -> (b as co.torvavel.capture.d_2).a(c as CountDownLatch?)
            27 -> (b as co.torvavel.capture.d_2).a(c as Looper?)
            // Only c comes from the arguments here; the first parameter is fixed to null and the
            // last to 1.0f.
            28 -> (b as co.torvavel.capture.d_2).a(null, c as FrameListener?, 1.0f)
            else -> (b as Function1<Any?, Any?>).invoke((c as MomentsCache).value)
        }
    }
}
