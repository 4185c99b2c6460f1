/*
 * Marks classes and functions whose callers must opt in; use without opting in gives a compiler
 * warning.
 */
package app.annotation2

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING
)
annotation class ExperimentalApi
