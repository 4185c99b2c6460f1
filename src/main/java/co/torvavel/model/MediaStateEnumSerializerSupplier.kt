/*
 * Suppressed visibility checks let this call an internal kotlinx factory for the MediaState
 * serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.torvavel.model

import kotlinx.serialization.internal.createSimpleEnumSerializer

/** Creates the enum serializer for [MediaState]. */
object MediaStateEnumSerializerSupplier: () -> Any {
    /**
     * Typed Any, so callers must cast it.
     */
    override fun invoke() = createSimpleEnumSerializer("co.torvavel.model.MediaState", MediaState.values())
}
