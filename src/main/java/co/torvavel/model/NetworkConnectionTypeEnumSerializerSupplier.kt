/*
 * Calls an internal kotlinx factory for the NetworkConnectionType serializer, which the file
 * suppression permits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.torvavel.model

import kotlinx.serialization.internal.createSimpleEnumSerializer

/** Creates the enum serializer for [NetworkConnectionType]. */
object NetworkConnectionTypeEnumSerializerSupplier: () -> Any {
    /**
     * The serial name is the qualified enum name.
     */
    override fun invoke() = createSimpleEnumSerializer("co.torvavel.model.NetworkConnectionType", NetworkConnectionType.values())
}
