package app.transition2

import coil.request.ImageResult

interface Transition2 {
    fun transition()

    interface Factory{

        fun create(target: TransitionTarget, result: ImageResult): Transition2


        companion object {
            /**
             * Shared instance whose transitions set the drawable directly without animation.
             */
            @JvmField val DEFAULT = SetDrawableTransition.SetDrawableFactory()
        }
    }
}
