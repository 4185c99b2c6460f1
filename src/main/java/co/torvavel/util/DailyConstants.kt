/*
 * String constants for staged, subscribed, unsubscribed and fromDefaults values.
 */
package co.torvavel.util

internal object DailyConstants {
    const val STAGED = "staged"
    const val SUBSCRIBED = "subscribed"
    const val UNSUBSCRIBED = "unsubscribed"
    const val FROM_DEFAULTS = "fromDefaults"
}
