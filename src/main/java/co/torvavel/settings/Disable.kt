/*
 * Field-less marker that is both an Update and a StateBoolean.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Disable the feature.
 */
@Serializable
class Disable<T> : Update<T>, StateBoolean {
    companion object {
        /**
         * Typed Any since a companion cannot use T.
         */
        internal val INSTANCE = Disable<Any>()
    }
}
