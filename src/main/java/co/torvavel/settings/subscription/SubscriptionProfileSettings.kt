package co.torvavel.settings.subscription

/** The media subscription settings of a subscription profile. */
typealias SubscriptionProfileSettings = MediaSubscriptionSettings
