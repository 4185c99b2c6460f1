package co.torvavel.util

import co.torvavel.model.ParticipantId
import co.torvavel.settings.Update
import co.torvavel.settings.subscription.MediaSubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettingsUpdate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer

/** Subscription updates keyed by participant id, as sent to the native client. */
internal val subscriptionSettingsUpdatesByIdSerializer: KSerializer<Map<ParticipantId, Update<SubscriptionSettingsUpdate>>> =
    MapSerializer(PeerIdSerializer, UpdateSerializer(SubscriptionSettingsUpdate.serializer()))

/** Subscription updates for the participants of each profile. */
internal val subscriptionSettingsUpdatesByProfileSerializer: KSerializer<Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>> =
    MapSerializer(ProfileSerializer, UpdateSerializer(SubscriptionSettingsUpdate.serializer()))

/** Media subscription settings updates of each profile. */
internal val subscriptionProfileSettingsUpdatesByProfileSerializer: KSerializer<Map<SubscriptionProfile, Update<MediaSubscriptionSettingsUpdate>>> =
    MapSerializer(ProfileSerializer, UpdateSerializer(MediaSubscriptionSettingsUpdate.serializer()))
