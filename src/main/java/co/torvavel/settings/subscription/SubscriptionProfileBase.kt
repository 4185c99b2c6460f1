package co.torvavel.settings.subscription

/**
 * The profile every participant starts on.
 */
val SubscriptionProfile.Companion.base: SubscriptionProfile
    get() = SubscriptionProfile("base")
