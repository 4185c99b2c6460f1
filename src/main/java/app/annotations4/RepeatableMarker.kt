/*
 * Repeatable class annotation; SOURCE retention means compilation drops it entirely.
 */
package app.annotations4

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
@Repeatable
annotation class RepeatableMarker
