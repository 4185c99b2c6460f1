/*
 * Declares a marker annotation allowed only on functions, kept in compiled binaries but not
 * visible to runtime reflection.
 */
package app.annotation4

import markers.ApiStabilityMarker
import markers.ExperimentalMarker
import markers.RequiresOptInMarker

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
@ExperimentalMarker
@RequiresOptInMarker
@ApiStabilityMarker
annotation class MethodAnnotation
