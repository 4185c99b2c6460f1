/*
 * Builds the polymorphic serializer for the sealed DailyVideoProcessorConstraint through an
 * internal kotlinx constructor, which the suppression and opt-in allow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.torvavel.model

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

/** Creates the sealed class serializer for [DailyVideoProcessorConstraint], discriminated by "processor". */
object DailyVideoProcessorConstraintSerializerSupplier: () -> Any {
    /**
     * Subclasses and serializers pair up by index, so a new subtype needs a slot at the same
     * position in both arrays, and Json writes each subtype's serial name under "processor" rather
     * than the default key.
     */
    override fun invoke() = SealedClassSerializer(
        "co.torvavel.model.DailyVideoProcessorConstraint",
        DailyVideoProcessorConstraint::class,
        arrayOf<KClass<out DailyVideoProcessorConstraint>>(
            DailyVideoProcessorConstraint.BackgroundBlur::class,
            DailyVideoProcessorConstraint.BackgroundImage::class
        ),
        arrayOf<KSerializer<out DailyVideoProcessorConstraint>>(
            DailyVideoProcessorConstraint.BackgroundBlur.serializer(),
            DailyVideoProcessorConstraint.BackgroundImage.serializer()
        ),
        arrayOf<Annotation>(JsonClassDiscriminator("processor"))
    )
}
