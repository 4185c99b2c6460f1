@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.torvavel.model

import kotlinx.serialization.internal.createMarkedEnumSerializer

/** Creates the enum serializer for [RecordingMode]; the second entry is serialized as "raw-tracks". */
object RecordingModeEnumSerializerSupplier: () -> Any {
    /**
     * Both arrays match values() by index and need one slot per entry. A null slot keeps the
     * entry's own name.
     */
    override fun invoke() = createMarkedEnumSerializer(
        "co.torvavel.model.RecordingMode",
        RecordingMode.values(),
        arrayOf<String?>(null, "raw-tracks", null, null),
        arrayOf<Array<Annotation>?>(null, null, null, null)
    )
}
