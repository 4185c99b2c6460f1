/*
 * Type-use annotation that exists only in source, dropped at compilation.
 */
package app.annotations4

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseSourceMarker
