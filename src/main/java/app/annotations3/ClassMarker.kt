/*
 * Marks classes with an annotation that is stored in compiled class files but not visible through
 * reflection.
 */
package app.annotations3

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ClassMarker
