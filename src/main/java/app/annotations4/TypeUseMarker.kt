/*
 * Type-use annotation kept in bytecode but not visible to reflection.
 */
package app.annotations4

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseMarker
