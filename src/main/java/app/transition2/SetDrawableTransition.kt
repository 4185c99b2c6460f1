/*
 * Passes the result's drawable straight to the target with no animation, calling onSuccess or
 * onError according to the result type.
 */
package app.transition2

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * A transition that sets the drawable on the target when complete.
 */
class SetDrawableTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
) : Transition {

    override fun transition() {
        // Any other ImageResult subtype leaves the target untouched.
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    /** A [Transition.Factory] that creates [SetDrawableTransition] instances. */
    class SetDrawableFactory: Transition.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            return SetDrawableTransition(target, result)
        }

        override fun equals(other: Any?) = other is SetDrawableFactory

        /**
         * All SetDrawableFactory instances are equal, so hashing by class stays consistent with
         * equals.
         */
        override fun hashCode() = javaClass.hashCode()
    }
}
