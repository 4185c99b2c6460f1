// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.support

/** Wraps a service in another implementation; a higher priority wraps last. */
abstract class DecoratorCallable(val priority: Int) {
    abstract fun get(target: Any): Any
}
