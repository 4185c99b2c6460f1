/*
 * Turns a Boolean into the Enable or Disable singleton, cast to the requested Update type.
 */
package co.torvavel.settings

sealed interface StateBoolean {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> from(value: Boolean): Update<T> =
            (if (value) Enable.INSTANCE else Disable.INSTANCE) as Update<T>
    }
}
