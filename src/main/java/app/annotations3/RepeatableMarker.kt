/*
 * Class annotation that may be applied several times to the same class and is discarded after
 * compilation, so only source tools see it.
 */
package app.annotations3

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Repeatable
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class RepeatableMarker
