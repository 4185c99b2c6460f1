package annotations3

/**
 * SOURCE retention strips it at compile time despite MustBeDocumented.
 */
@MustBeDocumented
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
@Retention(AnnotationRetention.SOURCE)
internal annotation class Ignored
