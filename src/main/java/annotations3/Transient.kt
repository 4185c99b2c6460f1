package annotations3

/**
 * Meta-annotation only; SOURCE retention keeps it out of class files.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.SOURCE)
internal annotation class Transient
