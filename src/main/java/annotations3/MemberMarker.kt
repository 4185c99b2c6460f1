package annotations3

/**
 * Fields and functions only; documented and retained in class files.
 */
@MustBeDocumented
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
)
@Retention(AnnotationRetention.BINARY)
internal annotation class MemberMarker
