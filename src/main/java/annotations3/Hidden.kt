package annotations3

/**
 * Usable only on annotation classes and discarded after compilation.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.SOURCE)
internal annotation class Hidden
