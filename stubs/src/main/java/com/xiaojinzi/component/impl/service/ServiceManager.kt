// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl.service

import com.xiaojinzi.component.support.Callable
import com.xiaojinzi.component.support.DecoratorCallable
import kotlin.reflect.KClass

/** Services registered by the modules' initSpi, looked up by interface and name. */
object ServiceManager {

    private val services = HashMap<String, Callable<*>>()

    private fun key(spiIntf: KClass<*>, path: String): String = spiIntf.java.name + "#" + path

    /** Decorators with a lower priority wrap first. */
    @JvmStatic
    fun b(first: DecoratorCallable, second: DecoratorCallable): Int = first.priority.compareTo(second.priority)

    @JvmStatic
    fun <T : Any> register(spiIntf: KClass<T>, path: String, realServiceObtain: Callable<out T>) {
        synchronized(services) { services[key(spiIntf, path)] = realServiceObtain }
    }

    @JvmStatic
    fun unregister(spiIntf: KClass<*>, path: String) {
        synchronized(services) { services.remove(key(spiIntf, path)) }
    }

    @JvmStatic
    fun <T : Any> get(spiIntf: KClass<T>, name: String = ""): T? {
        val callable = synchronized(services) { services[key(spiIntf, name)] } ?: return null
        @Suppress("UNCHECKED_CAST")
        return callable.get() as T?
    }
}
