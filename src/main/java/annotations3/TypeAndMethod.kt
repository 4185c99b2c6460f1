package annotations3

/**
 * Classes and functions only; listed in generated docs, not reflection.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
internal annotation class TypeAndMethod
