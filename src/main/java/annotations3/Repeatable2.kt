package annotations3

/**
 * No Target, so Kotlin default targets apply; Holder is plain.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
internal annotation class Repeatable2 {
    class Holder
}
