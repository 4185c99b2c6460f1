/*
 * Opt-in marker kept in compiled binaries; using a marked API without opting in is a compile
 * error.
 */
package app.annotation2

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR
)
annotation class InternalApi
