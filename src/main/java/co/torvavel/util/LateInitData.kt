package co.torvavel.util

/**
 * Helper class to support calling code when a piece of data becomes
 * available, rather than blocking the caller until it becomes available.
 *
 * The data element must be nonnull.
 */
internal class LateInitData<E> {
    /**
     * Held as Any? so null can mean "not yet set"; this is why E must be nonnull.
     */
    private var value: Any? = null
    private val pendingCallbacks: ArrayList<(E) -> Unit> = arrayListOf()

    fun set(newData: E) {
        // Take a copy of the pending callbacks and clear the list.
        // Keep this from blocking other threads and invoke outside
        // the lock for the object, in case the callbacks take a long
        // time to complete.

        val pendingCallbacksCopy = synchronized(this) {
            // Store the result before we release the lock on the object.
            this.value = newData
            // Copy then clear under the lock, so each pending callback runs once, even if set is
            // called again.
            ArrayList(this.pendingCallbacks).also {
                this.pendingCallbacks.clear()
            }
        }

        // A null value is stored but wakes no callbacks, which stay pending and are now dropped
        // from the list.
        newData?.let {
            pendingCallbacksCopy.let { pendingCallbacks ->
                pendingCallbacks.forEach { pendingCallback ->
                    pendingCallback(it)
                }
            }
        }
    }

    fun whenDataAvailable(action: (E) -> Unit) {
        val result: E? = synchronized(this) {
            // If the data is not yet available, stash the
            // callback for it to be invoked later.  Else,
            // pass the data to the callback including
            // executing the callback on the current thread.
            this.value.also { theValue ->
                if (theValue == null) {
                    // Added under the same lock set uses, so a callback can't miss a value set
                    // concurrently.
                    this.pendingCallbacks.add(action)
                }
            } as E?
        }

        // Pass the result to the callback, if there is one.
        result?.let {
            // Runs outside the lock on the caller's thread, so a slow action doesn't block set.
            action(it)
        }
    }
}
