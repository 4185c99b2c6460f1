package annotations3

/**
 * Functions only; the empty parentheses declare no parameters at all.
 */
@MustBeDocumented
@Target(
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.BINARY)
internal annotation class MethodOnly()
