package annotations3

/**
 * Fields and functions only; kept in class files, not reflection.
 */
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.BINARY)
internal annotation class MemberAnnotation
