package annotations3

/**
 * No Retention given, so Kotlin's default RUNTIME applies to it.
 */
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CONSTRUCTOR,
)
internal annotation class Runtime()
