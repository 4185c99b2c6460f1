/*
 * Source-only annotation for type usages that is itself annotated with RuntimeMarker, so that
 * marker stays on the annotation class.
 */
package app.annotations3

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
@RuntimeMarker
annotation class SourceTypeUseMarker
