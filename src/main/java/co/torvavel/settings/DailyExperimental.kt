package co.torvavel.settings

/** Marks an API of the call client that may still change. */
@Retention(AnnotationRetention.BINARY)
annotation class DailyExperimental
