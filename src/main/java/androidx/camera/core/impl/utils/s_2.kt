package androidx.camera.core.impl.utils

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.ImageWriter
import android.os.Looper
import android.view.Surface
import androidx.camera.camera2.internal.u3_2
import androidx.camera.core.b3_2
import androidx.camera.core.f3_2
import androidx.camera.core.n2_2
import androidx.camera.core.p3_2
import androidx.lifecycle.h1_2
import androidx.media3.common.c1_2
import androidx.media3.common.util.t0_2
import androidx.media3.ui.PlayerView
import androidx.room.e3_2
import androidx.room.t1_2
import androidx.webkit.p0_2
import androidx.webkit.v0_2
import app.moments.MomentsCache
import co.torvavel.CallClient
import co.torvavel.capture.InternalEglRenderer.FrameListener
import co.torvavel.capture.VideoTrackCapturerToBitmap
import co.torvavel.event.DailyEventBase
import com.google.common.util.concurrent.e2_2
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future

/**
 * Runs one of several merged tasks, chosen by [a], with [b] and [c] as its arguments.
 */
class s_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts b and c to the types that task expects; a mismatched pair throws
        // ClassCastException before any work runs.
        when (a) {
            // Registers c as the single source of b with the mediator superclass.
            0 -> v_2.n(b as v_2<*, *>, c as h1_2<*>)
            1 -> {
                val task = b as androidx.camera.lifecycle.e_2
                val latch = c as CountDownLatch
                // The latch is counted down even when the task throws, so a waiting thread is
                // never left blocked.
                try {
                    task.run()
                } finally {
                    latch.countDown()
                }
            }
            2 -> {
                val callback = b as androidx.concurrent.futures.b_2.a_2
                val future: Future<*> = c as e2_2<*>
                // The callback is completed with null before the future is cancelled.
                callback.b(null)
                future.cancel(true)
            }
            3 -> (b as u3_2).onImageReleased(c as ImageWriter?)
            4 -> {
                val processor = b as androidx.camera.core.processing.concurrent.g_2
                val output = c as f3_2
                // The surface is produced on the processor's executor c, and the same surface is
                // handed to a.g and stored in h under output.
                val surface = output.g1(processor.c, androidx.camera.core.internal.e_2(1, processor, output))
                processor.a.g(surface)
                processor.h.put(output, surface)
            }
            5 -> {
                val processor = b as androidx.camera.core.processing.concurrent.g_2
                val request = c as p3_2
                // Counts one more surface request on the processor.
                processor.e++
                val renderer: androidx.camera.core.processing.concurrent.c_2 = processor.a
                val primary = request.f
                val resolution = request.b
                // Both checks run before any texture is created from the renderer's texture names.
                androidx.camera.core.processing.util.d_2.d(renderer.a, true)
                androidx.camera.core.processing.util.d_2.c(renderer.c)
                // A primary request uses texture n, any other request uses texture o.
                val textureName = if (primary) renderer.n else renderer.o
                val texture = SurfaceTexture(textureName)
                // The buffer size must match the requested resolution before the Surface wraps the
                // texture.
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                request.a(surface, processor.c, androidx.camera.core.processing.concurrent.e_2(processor, texture, surface))
                // Only the secondary texture gets a frame listener, delivered on processor.d.
                if (primary) {
                    processor.i = texture
                } else {
                    processor.j = texture
                    texture.setOnFrameAvailableListener(processor, processor.d)
                }
            }
            6 -> {
                val featureGroup = b as androidx.camera.core.featuregroup.impl.c_2?
                val config: b3_2 = c as n2_2
                // A null feature group leaves the set empty.
                val set = HashSet<Any?>()
                if (featureGroup != null) {
                    set.addAll(featureGroup.a)
                }
                config.f.javaClass
            }
            7 -> (b as androidx.core.content.res.i_2.f_2).c(c as Typeface?)
            8 -> {
                b as androidx.lifecycle.s_2
                // Always fails.
                throw NullPointerException()
            }
            // Reads the value from source and passes it straight to the target.
            9 -> {
                val source = b as androidx.media3.common.util.y_2
                (c as androidx.media3.exoplayer.upstream.i_2).a(source.c())
            }
            10 -> {
                val dispatcher = b as androidx.media3.exoplayer.audio.l_2.a_2
                val decoderName = c as String?
                val listener: androidx.media3.exoplayer.audio.l_2 = dispatcher.b
                // The static is read before the listener is called.
                t0_2.a
                listener.onAudioDecoderReleased(decoderName)
            }
            11 -> (b as androidx.media3.exoplayer.audio.m_2.d_2)
                .onAudioTrackReleased(c as androidx.media3.exoplayer.audio.m_2.a_2?)
            12 -> {
                val dispatcher = b as androidx.media3.exoplayer.video.x_2.a_2
                val videoSize = c as c1_2?
                val listener: androidx.media3.exoplayer.video.x_2 = dispatcher.b
                t0_2.a
                listener.onVideoSizeChanged(videoSize)
            }
            13 -> {
                val dispatcher = b as androidx.media3.exoplayer.video.x_2.a_2
                val error = c as Exception?
                val listener: androidx.media3.exoplayer.video.x_2 = dispatcher.b
                t0_2.a
                listener.onVideoCodecError(error)
            }
            14 -> {
                val dispatcher = b as androidx.media3.exoplayer.video.x_2.a_2
                val decoderName = c as String?
                val listener: androidx.media3.exoplayer.video.x_2 = dispatcher.b
                t0_2.a
                listener.onVideoDecoderReleased(decoderName)
            }
            15 -> {
                val view = b as androidx.media3.exoplayer.video.spherical.k_2
                val newTexture = c as SurfaceTexture?
                val oldTexture = view.g
                val oldSurface = view.h
                val surface = Surface(newTexture)
                view.g = newTexture
                view.h = surface
                // Listeners receive the new surface before the old one is released, so none is
                // left holding only a released surface.
                for (listener in view.a as CopyOnWriteArrayList<androidx.media3.exoplayer.video.spherical.k_2.b_2>) {
                    listener.b(surface)
                }
                // Either may be null on the first switch, when nothing was set before.
                oldTexture?.release()
                oldSurface?.release()
            }
            16 -> PlayerView.a(b as PlayerView, c as Bitmap?)
            17 -> {
                val tables = c as Array<String>
                t1_2.l
                Arrays.copyOf(tables, tables.size)
                // Always fails.
                throw NullPointerException()
            }
            18 -> {
                val command = b as Runnable
                val executor = c as e3_2
                // executor.a() runs even if the command throws.
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            19 -> {
                val callback = b as androidx.media3.extractor.flv.b_2
                val message = c as v0_2?
                p0_2.a
                callback.f(message)
            }
            20 -> {
                val processor = b as androidx.work.impl.p_2
                val id = c as androidx.work.impl.model.t_2?
                androidx.work.impl.p_2.m
                processor.d(id, false)
            }
            21 -> {
                val worker = b as androidx.work.impl.p0_2
                val future: Future<*> = c as e2_2<*>
                // The future is cancelled only when the worker's own future p is cancelled;
                // otherwise it is left alone.
                if (worker.p.isCancelled) {
                    future.cancel(true)
                }
            }
            22 -> {
                val listeners = b as List<androidx.work.impl.constraints.a_2>
                val tracker = c as androidx.work.impl.constraints.trackers.h_2
                for (listener in listeners) {
                    listener.a(tracker.e)
                }
            }
            23 -> {
                val task = b as androidx.work.impl.utils.m0_2
                val future = c as androidx.work.impl.utils.futures.c_2<Any?>
                // The result is read from d only when a is not cancelled; otherwise the future is
                // cancelled instead of being completed.
                if (!task.a.isCancelled) {
                    future.j(task.d.b())
                } else {
                    future.cancel(true)
                }
            }
            24 -> CallClient.a(b as DailyEventBase?, c as CallClient?)
            25 -> VideoTrackCapturerToBitmap.a(b as VideoTrackCapturerToBitmap.Callback?, c as Bitmap?)
            26 -> (b as co.torvavel.capture.d_2).a(c as CountDownLatch?)
            27 -> (b as co.torvavel.capture.d_2).a(c as Looper?)
            28 -> (b as co.torvavel.capture.d_2).a(null, c as FrameListener?, 1.0f)
            else -> (b as Function1<Any?, Any?>).invoke((c as MomentsCache).value)
        }
    }
}
