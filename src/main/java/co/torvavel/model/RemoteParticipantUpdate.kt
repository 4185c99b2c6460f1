/*
 * Describes a serializable partial update for a remote participant, where each section is nullable
 * and defaults to null. The nested Builder's setters each return the same builder so calls chain,
 * and build copies whatever was set into a new instance.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteParticipantUpdate(
    public val permissions: ParticipantPermissionsUpdate? = null,
    public val inputsEnabled: RemoteInputsEnabledUpdate? = null
) {
    public class Builder {

        private var permissions: ParticipantPermissionsUpdate? = null
        private var inputsEnabled: RemoteInputsEnabledUpdate? = null

        public fun withPermissions(value: ParticipantPermissionsUpdate): Builder =
            this.apply { this.permissions = value }

        public fun withInputsEnabled(value: RemoteInputsEnabledUpdate): Builder =
            this.apply { this.inputsEnabled = value }

        /**
         * Sections never set stay null, and each call creates a fresh instance from the builder's
         * current values.
         */
        public fun build(): RemoteParticipantUpdate =
            RemoteParticipantUpdate(
                permissions = permissions,
                inputsEnabled = inputsEnabled
            )
    }
}
