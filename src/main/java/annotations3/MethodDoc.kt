package annotations3

/**
 * Functions only; shown in generated docs and kept in class files.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
internal annotation class MethodDoc
