/*
 * Annotation with Kotlin's default runtime retention, so reflection can still read it.
 */
package app.annotations3

annotation class RuntimeMarker
