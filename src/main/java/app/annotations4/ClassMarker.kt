/*
 * Marks classes; BINARY retention keeps it in bytecode, hidden from reflection.
 */
package app.annotations4

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ClassMarker
