/*
 * Source-only annotation with an empty target list, dropped from compiled output.
 */
package app.annotations3

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target()
annotation class SourceMarker
