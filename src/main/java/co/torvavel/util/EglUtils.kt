package co.torvavel.util

import co.torvavel.webrtc.EglBase

/** Holds the one EGL context that every renderer, capturer and codec factory of the process shares. */
object EglUtils {
    val eglBase: EglBase by lazy { EglBase.create() }
}
