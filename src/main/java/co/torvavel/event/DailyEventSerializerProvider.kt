/*
 * Builds, on first use, one kotlinx.serialization serializer for the whole sealed DailyEventBase
 * hierarchy, so an event in JSON is read or written as whichever subclass its discriminator field
 * names. The file-level opt-ins and suppressions are what allow calling SealedClassSerializer
 * directly with class annotations. The lazy delegate uses its default synchronized mode, so
 * concurrent first readers share one instance and later reads reuse it. The value is private to
 * this file, so code here is the only place it can be reached.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.torvavel.event

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

// Polymorphic serializer for all event types, using "action" as the class discriminator.
private val dailyEventSerializer: KSerializer<DailyEventBase> by lazy {
    // The subclass array and the serializer array are paired by index, so an added event must go
    // into both at the same position. Arrays of different length make construction throw, as do
    // two subclasses sharing a serial name. On decode, the string in the discriminator field is
    // matched against each subclass serializer's serial name, and an unknown value fails with a
    // SerializationException. The JsonClassDiscriminator annotation becomes a class annotation of
    // the resulting descriptor, which is where Json looks for a per-hierarchy discriminator name
    // in place of its default "type".
    SealedClassSerializer(
        "co.torvavel.event.DailyEventBase",
        DailyEventBase::class,
        arrayOf(
            DailyEventBase.ActiveSpeakerChanged::class,
            DailyEventBase.AppMessage::class,
            DailyEventBase.AvailableDevicesUpdated::class,
            DailyEventBase.CallStateUpdated::class,
            DailyEventBase.Error::class,
            DailyEventBase.InputsUpdated::class,
            DailyEventBase.LiveStreamError::class,
            DailyEventBase.LiveStreamStarted::class,
            DailyEventBase.LiveStreamStopped::class,
            DailyEventBase.LiveStreamWarning::class,
            DailyEventBase.LocalAudioLevel::class,
            DailyEventBase.NetworkConnectionStatusUpdated::class,
            DailyEventBase.NetworkStatsUpdated::class,
            DailyEventBase.ParticipantCountsUpdated::class,
            DailyEventBase.ParticipantJoined::class,
            DailyEventBase.ParticipantLeft::class,
            DailyEventBase.ParticipantUpdated::class,
            DailyEventBase.PublishingUpdated::class,
            DailyEventBase.RecordingError::class,
            DailyEventBase.RecordingStarted::class,
            DailyEventBase.RecordingStopped::class,
            DailyEventBase.RemoteParticipantsAudioLevel::class,
            DailyEventBase.RequestCompleted::class,
            DailyEventBase.SubscriptionProfilesUpdated::class,
            DailyEventBase.SubscriptionsUpdated::class,
            DailyEventBase.TranscriptionError::class,
            DailyEventBase.TranscriptionMessage::class,
            DailyEventBase.TranscriptionStarted::class,
            DailyEventBase.TranscriptionStopped::class,
        ),
        arrayOf(
            DailyEventBase.ActiveSpeakerChanged.serializer(),
            DailyEventBase.AppMessage.serializer(),
            DailyEventBase.AvailableDevicesUpdated.serializer(),
            DailyEventBase.CallStateUpdated.serializer(),
            DailyEventBase.Error.serializer(),
            DailyEventBase.InputsUpdated.serializer(),
            DailyEventBase.LiveStreamError.serializer(),
            DailyEventBase.LiveStreamStarted.serializer(),
            DailyEventBase.LiveStreamStopped.serializer(),
            DailyEventBase.LiveStreamWarning.serializer(),
            DailyEventBase.LocalAudioLevel.serializer(),
            DailyEventBase.NetworkConnectionStatusUpdated.serializer(),
            DailyEventBase.NetworkStatsUpdated.serializer(),
            DailyEventBase.ParticipantCountsUpdated.serializer(),
            DailyEventBase.ParticipantJoined.serializer(),
            DailyEventBase.ParticipantLeft.serializer(),
            DailyEventBase.ParticipantUpdated.serializer(),
            DailyEventBase.PublishingUpdated.serializer(),
            DailyEventBase.RecordingError.serializer(),
            DailyEventBase.RecordingStarted.serializer(),
            DailyEventBase.RecordingStopped.serializer(),
            DailyEventBase.RemoteParticipantsAudioLevel.serializer(),
            DailyEventBase.RequestCompleted.serializer(),
            DailyEventBase.SubscriptionProfilesUpdated.serializer(),
            DailyEventBase.SubscriptionsUpdated.serializer(),
            DailyEventBase.TranscriptionError.serializer(),
            DailyEventBase.TranscriptionMessage.serializer(),
            DailyEventBase.TranscriptionStarted.serializer(),
            DailyEventBase.TranscriptionStopped.serializer(),
        ),
        arrayOf(JsonClassDiscriminator("action")),
    )
}
