/*
 * Encodes settings update values for kotlinx serialization and decodes them back through a wrapped
 * data serializer. serialize dispatches on the runtime type of the value. Sentinel updates become
 * fixed strings or booleans, and structured settings updates use their generated serializers.
 * Enum-like constants become lowercase strings, and single-value wrappers write their bare value.
 * deserialize is not symmetric: it special-cases only boolean state updates and leaves every other
 * form to dataSerializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.torvavel.util

import co.torvavel.settings.AudioMediaTrackSettingsUpdate
import co.torvavel.settings.AudioSendQuality
import co.torvavel.settings.AudioSendSettingsUpdate
import co.torvavel.settings.BitRate
import co.torvavel.settings.CameraInputSettingsUpdate
import co.torvavel.settings.CameraPublishingSettingsUpdate
import co.torvavel.settings.ChannelConfigUpdate
import co.torvavel.settings.Device
import co.torvavel.settings.Disable
import co.torvavel.settings.Enable
import co.torvavel.settings.FacingModeUpdate
import co.torvavel.settings.FrameRate
import co.torvavel.settings.FromDefaults
import co.torvavel.settings.Height
import co.torvavel.settings.InputSettingsUpdate
import co.torvavel.settings.MicrophoneInputSettingsUpdate
import co.torvavel.settings.MicrophonePublishingSettingsUpdate
import co.torvavel.settings.PublishingSettingsUpdate
import co.torvavel.settings.Scale
import co.torvavel.settings.StateBoolean
import co.torvavel.settings.Torch
import co.torvavel.settings.Update
import co.torvavel.settings.VideoEncodingSettingsUpdate
import co.torvavel.settings.VideoEncodingsSettingsUpdate
import co.torvavel.settings.VideoMaxQualityUpdate
import co.torvavel.settings.VideoMediaTrackSettingsUpdate
import co.torvavel.settings.VideoSendSettingsUpdate
import co.torvavel.settings.Width
import co.torvavel.settings.ZoomRatio
import co.torvavel.settings.subscription.Staged
import co.torvavel.settings.subscription.Subscribed
import co.torvavel.settings.subscription.Unsubscribed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializerOrNull

/**
 * dataSerializer drives deserialization and the descriptor, while serialize mostly ignores it and
 * picks a serializer from the value's own type.
 */
internal class UpdateSerializer<T : Update<T>>(
    val dataSerializer: KSerializer<T>
) : KSerializer<Update<T>> {

    /**
     * Borrowing the wrapped descriptor makes formats see this serializer as the data type, even
     * when serialize writes a primitive or a string instead.
     */
    override val descriptor: SerialDescriptor
        get() = dataSerializer.descriptor

    /**
     * Scale and ZoomRatio are written as floating numbers, while Width, Height, BitRate and
     * FrameRate are written as ints. A wrapper whose inner value is null encodes nothing at all.
     */
    override fun serialize(encoder: Encoder, value: Update<T>) {
        // Branches are tried from top to bottom, so the first match wins. For example, a value
        // that implements CustomJsonSerialize and is also one of the settings classes below is
        // written from its toJson output. Enable and Disable are written as true and false, and
        // they read back as updates only when dataSerializer is the StateBoolean polymorphic
        // serializer.
        when (value) {
            is FromDefaults -> encoder.encodeString("fromDefaults")
            is Disable<*> -> encoder.encodeBoolean(false)
            is Enable<*> -> encoder.encodeBoolean(true)
            is Subscribed<*> -> encoder.encodeString("subscribed")
            is Staged<*> -> encoder.encodeString("staged")
            is Unsubscribed<*> -> encoder.encodeString("unsubscribed")

            is CustomJsonSerialize -> JsonElement.serializer().serialize(encoder, value.toJson())

            is AudioMediaTrackSettingsUpdate -> AudioMediaTrackSettingsUpdate.serializer().serialize(encoder, value)
            is AudioSendSettingsUpdate -> AudioSendSettingsUpdate.serializer().serialize(encoder, value)
            is CameraInputSettingsUpdate -> CameraInputSettingsUpdate.serializer().serialize(encoder, value)
            is CameraPublishingSettingsUpdate -> CameraPublishingSettingsUpdate.serializer().serialize(encoder, value)
            is InputSettingsUpdate -> InputSettingsUpdate.serializer().serialize(encoder, value)
            is MicrophoneInputSettingsUpdate ->
                MicrophoneInputSettingsUpdate.serializer().serialize(encoder, value)
            is MicrophonePublishingSettingsUpdate ->
                MicrophonePublishingSettingsUpdate.serializer().serialize(encoder, value)
            is PublishingSettingsUpdate -> PublishingSettingsUpdate.serializer().serialize(encoder, value)
            is VideoMediaTrackSettingsUpdate ->
                VideoMediaTrackSettingsUpdate.serializer().serialize(encoder, value)
            is VideoSendSettingsUpdate -> VideoSendSettingsUpdate.serializer().serialize(encoder, value)
            is VideoEncodingSettingsUpdate -> VideoEncodingSettingsUpdate.serializer().serialize(encoder, value)

            // These constants are matched by equality and written as their lowercased toString, so
            // a constant whose toString is "Stereo" writes "stereo". A new constant must be listed
            // here, or it reaches the reflective else branch.
            ChannelConfigUpdate.mono,
            ChannelConfigUpdate.stereo,
            FacingModeUpdate.user,
            FacingModeUpdate.environment,
            AudioSendQuality.speech,
            AudioSendQuality.music,
            VideoMaxQualityUpdate.low,
            VideoMaxQualityUpdate.medium,
            VideoMaxQualityUpdate.high -> encoder.encodeString(value.toString().lowercase())

            is VideoEncodingsSettingsUpdate ->
                MapSerializer(
                    VideoMaxQualityUpdate.serializer(),
                    VideoEncodingSettingsUpdate.serializer()
                ).serialize(encoder, value.settings)

            is Scale -> value.scale?.toFloat()?.let { encoder.encodeFloat(it) }
            is Width -> value.width?.toInt()?.let { encoder.encodeInt(it) }
            is Device -> value.id?.let { encoder.encodeString(it) }
            is BitRate -> value.bitRate?.toInt()?.let { encoder.encodeInt(it) }
            is FrameRate -> value.frameRate?.toInt()?.let { encoder.encodeInt(it) }
            is Height -> value.height?.toInt()?.let { encoder.encodeInt(it) }
            is Torch -> value.torch?.let { encoder.encodeBoolean(it) }
            is ZoomRatio -> value.zoomRatio?.toDouble()?.let { encoder.encodeDouble(it) }

            else -> {
                // The fallback looks up a serializer from the runtime class. If none exists, the
                // safe call skips writing and nothing is encoded for the value.
                @Suppress("UNCHECKED_CAST")
                (value::class.serializerOrNull() as KSerializer<Update<T>>?)?.serialize(encoder, value)
            }
        }
    }

    /**
     * The string sentinels that serialize writes, such as "fromDefaults" or "staged", get no
     * special handling here and are left to dataSerializer.
     */
    override fun deserialize(decoder: Decoder): Update<T> {
        // Boolean state updates are carried as plain booleans
        if (dataSerializer is PolymorphicSerializer<*> && dataSerializer.baseClass == StateBoolean::class) {
            // This branch reads the boolean form that serialize writes for Enable and Disable.
            return if (decoder.decodeBoolean()) Enable() else Disable()
        }

        // The decoded T is returned as the update itself, which the Update<T> bound on T allows.
        return decoder.decodeSerializableValue(dataSerializer)
    }
}
