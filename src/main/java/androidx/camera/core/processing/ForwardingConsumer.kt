package androidx.camera.core.processing

import androidx.core.util.Consumer

/** An implementation of [Consumer] that forwards the values to a configurable listener. */
open class ForwardingConsumer<T> : Consumer<T> {

    @JvmField
    var a: Consumer<T>? = null

    /**
     * Throws NullPointerException while no listener is set. The listener can be replaced at any
     * time.
     */
    final override fun accept(output: T) {
        (a ?: throw NullPointerException("Listener is not set."))
            .accept(output)
    }
}
