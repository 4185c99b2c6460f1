package annotations3

/**
 * Functions only; retained in class files but not via reflection.
 */
@Target(
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.BINARY)
internal annotation class MethodRetained()
