/*
 * Declares a marker annotation allowed on functions and constructors, kept in compiled binaries
 * but not visible to runtime reflection.
 */
package app.annotation4

import markers.ApiStabilityMarker
import markers.ExperimentalMarker
import markers.RequiresOptInMarker

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
@ExperimentalMarker
@RequiresOptInMarker
@ApiStabilityMarker
annotation class MethodOrConstructorAnnotation
