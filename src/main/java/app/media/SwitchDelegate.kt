/*
 * Groups callbacks for CameraX, Media3, Compose, Luban and other libraries into one class, whose
 * behavior is picked by the integer kind given at construction. apply, b, i, j, l and n switch on
 * kind and fall to a default branch for any value they don't list. The other overrides behave the
 * same for every instance. As a result, calling a kind-specific method on an instance built for
 * another kind runs that method's default branch.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.UnsupportedSchemeException
import android.view.Surface

import androidx.camera.core.p3_2
import androidx.camera.core.s1_2
import androidx.camera.core.u2_2
import androidx.camera.video.internal.encoder.l0_2
import androidx.camera.video.internal.encoder.y_2
import androidx.compose.animation.core.r0_2
import androidx.compose.animation.core.s0_2
import androidx.compose.animation.core.t0_2
import androidx.compose.ui.text.f1_2
import androidx.compose.ui.text.input.m1_2
import androidx.compose.ui.text.input.n0_2
import androidx.compose.ui.text.input.n1_2
import androidx.media3.common.a0_2
import androidx.media3.common.g0_2
import androidx.media3.common.q_2
import androidx.media3.common.r_2
import androidx.media3.common.util.t_2
import androidx.media3.common.util.u_2
import androidx.media3.datasource.s_2

import com.google.common.base.w_2

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor

import kotlin.text.d0_2

import mapping.Mapper
import matching.Matchable
import mime.MimeTypes

import top.zibin.luban.p_2

import unnamed.CameraProviderLoader

internal class SwitchDelegate(
    val kind: Int,
) : androidx.camera.video.internal.f_2.a_2,
    w_2,
    androidx.media3.exoplayer.drm.i_2.b_2,
    androidx.media3.exoplayer.drm.n_2.g_2,
    androidx.media3.common.k_2,
    androidx.media3.datasource.cache.g_2,
    u2_2.c_2,
    Mapper,
    f1_2,
    androidx.media3.extractor.j_2.a_2.a_3,
    androidx.media3.extractor.t_2,
    androidx.media3.exoplayer.image.b_2.a_2,
    p_2,
    top.zibin.luban.c_2,
    r0_2,
    n1_2,
    androidx.camera.video.internal.encoder.o_2,
    androidx.core.splashscreen.c_2.d_2,
    t_2.b_2,
    androidx.compose.ui.graphics.colorspace.i_2 {
    /**
     * Any CameraProviderLoader builds a kind-7 instance. Its apply casts the input to Void? and
     * returns androidx.camera.lifecycle.l_2.b.
     */
    constructor(source: CameraProviderLoader) : this(7)

    /**
     * Creates a SurfaceTexture sized from surfaceRequest.b's width and height, wraps it in a
     * Surface and hands that Surface over through surfaceRequest.a.
     */
    override fun a(surfaceRequest: p3_2) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(surfaceRequest.b.width, surfaceRequest.b.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // The Surface and its SurfaceTexture are released only in this listener, so both stay
        // alive until it runs.
        surfaceRequest.a(surface, androidx.camera.core.impl.utils.executor.b_2.a()) { _ ->
            surface.release()
            surfaceTexture.release()
        }
    }

    /**
     * Kinds 2 and 3 return null, kind 4 returns the input unchanged, kind 6 wraps it in
     * processing.l_2, kind 7 returns a fixed value and any other kind formats an entry. Each cast
     * throws ClassCastException when the input has the wrong type.
     */
    override fun apply(o: Any?): Any? =
        when (kind) {
            2 -> {
                val list = o as List<*>?
                null
            }

            3 -> {
                val list = o as List<*>?
                val d: s1_2.d_2 = s1_2.C
                null
            }

            4 -> o

            6 -> androidx.camera.core.processing.l_2(o as androidx.camera.core.r0_2?)

            7 -> {
                val v = o as Void?
                androidx.camera.lifecycle.l_2.b
            }

            else -> {
                // An entry whose a is "x" and whose b is 3 gives the string "x: 3".
                val entry = o as a0_2
                val i = r_2.N
                "${entry.a}: ${entry.b}"
            }
        }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Finds an extractor constructor by reflection: kind 26 takes the FLAC route and every other
     * kind takes the MIDI route. A missing class reaches the caller as ClassNotFoundException.
     */
    override fun b(): Constructor<*>? =
        when (kind) {
            26 -> {
                val e = androidx.media3.extractor.j_2.e
                val cls = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                val available = cls.getMethod("isAvailable").invoke(null)
                // Comparing with true == available treats a null or non-Boolean result as
                // unavailable, so the method returns null instead of a constructor.
                if (true == available) {
                    val flacCls = Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    // asSubclass checks the loaded class against extractor.p_2 and throws
                    // ClassCastException on a mismatch; the constructor it fetches takes one int.
                    val ctor = flacCls.asSubclass(androidx.media3.extractor.p_2::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                    ctor
                } else {
                    null
                }
            }

            else -> {
                val e = androidx.media3.extractor.j_2.e
                val cls = Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                // The MIDI route has no availability check and asks for a no-arg constructor.
                val ctor = cls.asSubclass(androidx.media3.extractor.p_2::class.java).getConstructor()
                ctor
            }
        }

    @Throws(l0_2::class)
    override fun c(
        executor: Executor,
        config: androidx.camera.video.internal.encoder.n_2,
        i: Int,
    ): y_2 = y_2(executor, config, i)

    /**
     * Any path that passes the image-and-local test gives true, whatever its suffix. Otherwise the
     * result is false only for a .gif ending in any case, so a remote "a.GIF" gives false and a
     * remote "a.png" gives true.
     */
    override fun d(path: String): Boolean =
        if (MimeTypes.isImage(path) && !MimeTypes.isRemote(path)) {
            true
        } else {
            !path.lowercase(Locale.getDefault()).endsWith(".gif")
        }

    override fun f(
        o: Any?,
        flags: q_2,
    ) {
        val listener = o as androidx.media3.exoplayer.analytics.b_2?
    }

    override fun g(text: androidx.compose.ui.text.f_2): m1_2 = m1_2(text, n0_2.a_2.a)

    /**
     * Kind 10 maps fraction through four parabolic arcs that share the same curvature; any other
     * kind returns fraction unchanged.
     */
    override fun j(fraction: Float): Float =
        when (kind) {
            10 -> {
                val a1 = s0_2.a
                // The first arc rises from 0 at 0 to 1 at 0.36363637. Each later arc equals 1 at
                // both of its edges and dips to its offset at its centre. For example, 0.5 gives
                // 7.5625 × (-0.04545456)² + 0.75 = 0.765625, and 1 gives 0.015625 + 0.984375 = 1.
                if (fraction < 0.36363637f) {
                    7.5625f * fraction * fraction
                } else {
                    val scaled: Float
                    val offset: Float
                    if (fraction < 0.72727275f) {
                        val shifted = fraction - 0.54545456f
                        scaled = 7.5625f * shifted * shifted
                        offset = 0.75f
                    } else if (fraction < 0.90909094f) {
                        val shifted = fraction - 0.8181818f
                        scaled = 7.5625f * shifted * shifted
                        offset = 0.9375f
                    } else {
                        val shifted = fraction - 0.95454544f
                        scaled = 7.5625f * shifted * shifted
                        offset = 0.984375f
                    }
                    scaled + offset
                }
            }

            else -> {
                val a1 = t0_2.a
                fraction
            }
        }

    /**
     * Uses dataSpec.h when it is not null and falls back to the string form of dataSpec.a
     * otherwise.
     */
    override fun h(dataSpec: s_2): String = dataSpec.h ?: dataSpec.a.toString()

    /**
     * Each call returns a new one-element array: an a_2 from the amr package for kind 28, and a
     * c_2 from the flac package for any other kind.
     */
    override fun i(): Array<androidx.media3.extractor.p_2> =
        when (kind) {
            28 -> arrayOf<androidx.media3.extractor.p_2>(androidx.media3.extractor.amr.a_2())

            else -> arrayOf<androidx.media3.extractor.p_2>(androidx.media3.extractor.flac.c_2())
        }

    override fun k(input: androidx.camera.video.a0_2): androidx.camera.video.internal.g_2 =
        androidx.camera.video.internal.g_2(input)

    /**
     * Kind 15 compares the two with isSameAs. Other kinds ask second whether it has first's key,
     * so in that branch argument order matters.
     */
    override fun l(
        first: Matchable,
        second: Matchable,
    ): Boolean =
        when (kind) {
            15 -> first.isSameAs(second)

            else -> second.hasKey(first.key())
        }

    override fun release() {
    }

    /**
     * A null source throws NullPointerException at !!. When d0_2.E gives -1, the suffix falls back
     * to .jpg; otherwise the suffix is source from that index on. The suffix is appended to a name
     * from getCreateFileName with the prefix CMP_.
     */
    override fun m(source: String?): String {
        val dotIndex = d0_2.E(source!!, ".", 0, 6)
        val suffix = if (dotIndex != -1) source.substring(dotIndex) else ".jpg"
        return com.luck.picture.lib.utils.DateUtils.getCreateFileName("CMP_") + suffix
    }

    /**
     * Kinds 12 and 13 apply a pair of mirrored curves that are linear near zero and a power law
     * above a threshold; any other kind returns x unchanged.
     */
    override fun n(x: Double): Double =
        when (kind) {
            12 -> {
                val a1 = androidx.compose.ui.graphics.colorspace.e_2.a
                // Works on |x| and restores the sign with copySign, so -0.001, which is below the
                // threshold, maps to -0.001 / 0.07739938 ≈ -0.01292.
                val abs = if (x < 0.0) -x else x
                Math.copySign(
                    if (abs >= 0.0031308049535603718) {
                        (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    } else {
                        abs / 0.07739938080495357
                    },
                    x,
                )
            }

            // Kind 13 reverses kind 12. Its threshold 0.04045 is where kind 12's linear part sends
            // 0.0031308, and 0.01292 maps back to 0.01292 × 0.07739938 ≈ 0.001.
            13 -> {
                val a1 = androidx.compose.ui.graphics.colorspace.e_2.a
                val abs = if (x < 0.0) -x else x
                Math.copySign(
                    if (abs >= 0.04045) {
                        Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                    } else {
                        abs * 0.07739938080495357
                    },
                    x,
                )
            }

            else -> x
        }

    /**
     * Any Exception from building q_2 for uuid is wrapped in drm.y_2 and caught by the outer
     * handler. There it is logged and replaced by a new drm.l_2, so such an Exception never
     * reaches the caller.
     */
    override fun o(uuid: UUID): androidx.media3.exoplayer.drm.n_2 =
        try {
            try {
                androidx.media3.exoplayer.drm.q_2(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw androidx.media3.exoplayer.drm.y_2(e)
            } catch (e: Exception) {
                throw androidx.media3.exoplayer.drm.y_2(e)
            }
        } catch (e: androidx.media3.exoplayer.drm.y_2) {
            u_2.d("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            androidx.media3.exoplayer.drm.l_2()
        }

    @Throws(androidx.media3.exoplayer.image.f_2::class)
    override fun p(
        data: ByteArray,
        inputLength: Int,
    ): Bitmap {
        // Decodes through datasource.f_2.a with null and -1 as its last two arguments. A g0_2
        // failure is rethrown as image.f_2 with a message that holds data.size and inputLength,
        // for example 4096 and 1000. An IOException is wrapped without that message.
        try {
            return androidx.media3.datasource.f_2.a(data, inputLength, null, -1)
        } catch (e: g0_2) {
            throw androidx.media3.exoplayer.image.f_2(
                "Could not decode image data with BitmapFactory. (data.length = " + data.size + ", input length = " + inputLength + ")",
                e,
            )
        } catch (e2: IOException) {
            throw androidx.media3.exoplayer.image.f_2(e2)
        }
    }
}
