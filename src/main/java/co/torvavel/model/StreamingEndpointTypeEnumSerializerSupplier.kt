/*
 * Builds the StreamingEndpointType serializer through an internal kotlinx factory, which the
 * visibility suppression makes callable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.torvavel.model

import kotlinx.serialization.internal.createSimpleEnumSerializer

/** Creates the enum serializer for [StreamingEndpointType]. */
object StreamingEndpointTypeEnumSerializerSupplier: () -> Any {
    /**
     * The result is typed Any and needs a cast.
     */
    override fun invoke() = createSimpleEnumSerializer("co.torvavel.model.StreamingEndpointType", StreamingEndpointType.values())
}
