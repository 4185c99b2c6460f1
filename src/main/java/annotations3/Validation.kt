package annotations3

/**
 * Meta-annotation only; kept in class files but invisible to reflection.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
internal annotation class Validation {
    enum class Level {
        WARNING,
        ERROR,
    }
}
