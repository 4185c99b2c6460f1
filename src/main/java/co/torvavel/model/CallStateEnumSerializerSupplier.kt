/*
 * Uses an internal kotlinx factory, so visibility checks are suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.torvavel.model

import kotlinx.serialization.internal.createSimpleEnumSerializer

/** Creates the enum serializer for [CallState]. */
object CallStateEnumSerializerSupplier: () -> Any {
    /**
     * Returned as Any, so callers must cast it.
     */
    override fun invoke() = createSimpleEnumSerializer("co.torvavel.model.CallState", CallState.values())
}
