// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.support

/** Creates the service with getRaw on first request and returns that instance afterwards. */
abstract class SingletonCallable<T> : Callable<T> {

    @Volatile
    private var instance: T? = null

    abstract fun getRaw(): T

    override fun get(): T {
        instance?.let { return it }
        synchronized(this) {
            return instance ?: getRaw().also { instance = it }
        }
    }
}
