package annotations3

/**
 * Constructors only; kept in class files but invisible to reflection.
 */
@Target(
    AnnotationTarget.CONSTRUCTOR
)
@Retention(AnnotationRetention.BINARY)
internal annotation class ConstructorOnly()
