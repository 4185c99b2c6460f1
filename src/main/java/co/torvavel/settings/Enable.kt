/*
 * Field-less marker that is both an Update and a StateBoolean.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Enable the feature.
 */
@Serializable
class Enable<T> : Update<T>, StateBoolean {
    companion object {
        /**
         * Typed Any since a companion cannot use T.
         */
        internal val INSTANCE = Enable<Any>()
    }
}
