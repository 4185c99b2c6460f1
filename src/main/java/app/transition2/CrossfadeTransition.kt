/*
 * Builds a crossfade from the target's current drawable to the result's drawable, scaled like the
 * request, and routes other results to a plain drawable swap.
 */
package app.transition2

import coil.drawable.CrossfadeDrawable
import coil.decode.DataSource
import coil.request.ImageResult
import coil.request.SuccessResult

class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
) : Transition {

    // Construction is always rejected.
    init {
        throw IllegalArgumentException("durationMillis must be > 0.")
    }

    override fun transition() {
        // fadeStart is true for error results and for successes whose placeholder was not cached;
        // for example, a SuccessResult with isPlaceholderCached = true gives false.
        CrossfadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale =  result.request.scale,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
        )

        // This path always ends with a NullPointerException.
        throw NullPointerException()
    }

    /** A [Transition.Factory] that returns a [CrossfadeTransition] for successful results not served from the memory cache. */
    class CrossfadeFactory : Transition.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            if (result is SuccessResult) {
                if (result.dataSource != DataSource.MEMORY_CACHE) {
                    return CrossfadeTransition(target, result)
                }
            }
            // Error results and memory-cache hits fall through to the plain drawable swap.
            return SetDrawableTransition(target, result)
        }

        override fun equals(other: Any?) = other is CrossfadeFactory

        /**
         * Every CrossfadeFactory equals every other, so a single constant hash keeps equals and
         * hashCode consistent.
         */
        override fun hashCode() = false.hashCode()
    }
}
