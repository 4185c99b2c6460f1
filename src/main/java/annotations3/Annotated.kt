package annotations3

/**
 * Classes and functions only; documented and kept in class files.
 */
@MustBeDocumented
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.BINARY)
internal annotation class Annotated
