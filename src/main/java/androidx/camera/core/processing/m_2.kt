package androidx.camera.core.processing

import androidx.core.util.e_2

/** An implementation of [e_2] that forwards the values to a configurable listener. */
open class m_2<T> : e_2<T> {

    @JvmField
    var a: e_2<T>? = null

    /**
     * Throws NullPointerException while no listener is set. The listener can be replaced at any
     * time.
     */
    final override fun accept(output: T) {
        (a ?: throw NullPointerException("Listener is not set."))
            .accept(output)
    }
}
