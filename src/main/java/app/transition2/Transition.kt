/*
 * Defines a per-result transition and a factory that builds one, defaulting to the plain drawable
 * swap.
 */
package app.transition2

import coil.request.ImageResult

interface Transition {
    fun transition()

    interface Factory{

        fun create(target: TransitionTarget, result: ImageResult): Transition


        companion object {
            @JvmField val DEFAULT = SetDrawableTransition.SetDrawableFactory()
        }
    }
}
