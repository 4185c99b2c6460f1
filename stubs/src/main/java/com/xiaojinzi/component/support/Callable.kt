// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.support

/** Supplies a service instance. */
fun interface Callable<T> {
    fun get(): T
}
