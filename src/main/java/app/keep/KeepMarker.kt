/*
 * Defines a documented marker annotation that is stored in class files but not visible to runtime
 * reflection.
 */
package app.keep

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class KeepMarker
