/*
 * Hand-builds the polymorphic serializer for the sealed LiveStreamEndpoints hierarchy with
 * kotlinx.serialization's internal SealedClassSerializer, which is why visibility errors are
 * suppressed and the internal API is opted into; invoking the object returns a new serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.torvavel.model.livestream

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

object LiveStreamEndpointsSerializerProvider : () -> KSerializer<LiveStreamEndpoints> {
    override fun invoke(): KSerializer<LiveStreamEndpoints> {
        // The subclasses and subSerializers arrays are paired by index, so a new subtype must be
        // added to both in the same position, and the JsonClassDiscriminator annotation makes Json
        // write and read the subtype under the "preset" key rather than "type".
        return SealedClassSerializer(
            /* serialName = */ "co.torvavel.model.livestream.LiveStreamEndpoints",
            /* baseClass = */ LiveStreamEndpoints::class,
            /* subclasses = */ arrayOf(
                LiveStreamEndpoints.Preconfigured::class,
                LiveStreamEndpoints.RTMPUrls::class
            ),
            /* subSerializers = */ arrayOf(
                LiveStreamEndpoints.Preconfigured.serializer(),
                LiveStreamEndpoints.RTMPUrls.serializer()
            ),
            /* classAnnotations = */ arrayOf(
                JsonClassDiscriminator("preset"),
            )
        )
    }
}
