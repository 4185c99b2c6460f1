package co.torvavel.util

/**
 * Helper class to ensure thread-safe access to a piece of data.
 *
 * Code that needs to safely read and write the underlying data must
 * provide a lambda that accesses the data. The lambda is then invoked
 * by the LockedData object with the object lock held, and the result
 * of lambda is provided to the caller.
 */
internal class LockedData<E>(val data: E) {
    val value: E get() = data

    /**
     * The lock is this wrapper, so all access must go through lock; holding a reference to data
     * outside the lambda bypasses it.
     */
    fun <R> lock(action: E.() -> R): R {
        return synchronized(this) {
            data.action()
        }
    }
}
