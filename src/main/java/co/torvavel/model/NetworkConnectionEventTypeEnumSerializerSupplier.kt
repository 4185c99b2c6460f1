/*
 * Wraps an internal kotlinx factory, reachable through the suppressed visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.torvavel.model

import kotlinx.serialization.internal.createSimpleEnumSerializer

/** Creates the enum serializer for [NetworkConnectionEventType]. */
object NetworkConnectionEventTypeEnumSerializerSupplier: () -> Any {
    /**
     * Constants encode by name, so renaming one changes the wire form.
     */
    override fun invoke() = createSimpleEnumSerializer("co.torvavel.model.NetworkConnectionEventType", NetworkConnectionEventType.values())
}
