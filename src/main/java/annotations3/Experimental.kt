package annotations3

/**
 * Annotation classes only; never written into compiled class files.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.SOURCE)
internal annotation class Experimental
