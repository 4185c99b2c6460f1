/*
 * Describes a serializable change to screen video input, with a Builder that accepts either a
 * plain Boolean or a ready-made update for the enabled flag.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class ScreenVideoInputSettingsUpdate(
    val isEnabled: Update<StateBoolean>? = null
) : Update<ScreenVideoInputSettingsUpdate>, StateBoolean {
    class Builder {
        private var isEnabled: Update<StateBoolean>? = null
        

        /**
         * The Boolean overload picks the Enable or Disable singleton through StateBoolean.from.
         */
        fun withEnabled(enabled: Boolean) = apply {
            this.isEnabled = StateBoolean.from(value = enabled)
        }

        fun withEnabled(value: Update<StateBoolean>) = apply {
            this.isEnabled = value
        }
        
        fun build() = ScreenVideoInputSettingsUpdate(
            this.isEnabled
        )
    }
}
