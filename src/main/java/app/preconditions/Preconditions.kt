/*
 * Three top-level helpers that each always throw, one IllegalArgumentException and two
 * IllegalStateException, carrying the given message.
 */
package app.preconditions

@Suppress("unused")
fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

@Suppress("unused")
fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

@Suppress("unused")
fun throwIllegalStateNotNull(message: String) {
    throw IllegalStateException(message)
}
