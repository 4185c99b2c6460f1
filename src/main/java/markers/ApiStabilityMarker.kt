package markers

/** Meta-annotation that tags an annotation class; it carries no values. */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ApiStabilityMarker
