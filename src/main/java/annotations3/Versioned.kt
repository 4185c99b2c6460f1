package annotations3

/**
 * Functions only; documented, stored in class files without reflection.
 */
@MustBeDocumented
@Target(
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.BINARY)
internal annotation class Versioned()
