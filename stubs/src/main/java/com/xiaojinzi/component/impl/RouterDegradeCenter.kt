// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import android.content.Intent
import com.xiaojinzi.component.bean.RouterDegradeBean

/** Fallbacks of all registered modules, tried by priority when no route matches. */
object RouterDegradeCenter {

    private val degrades = LinkedHashMap<String, List<RouterDegradeBean>>()

    /** Sort key of a fallback: its priority. */
    @JvmStatic
    fun a(bean: RouterDegradeBean): Any = bean.priority

    /** The fallbacks a module registered. */
    @JvmStatic
    fun b(entry: Map.Entry<*, *>): Any? = entry.value

    @Synchronized
    fun register(module: ModuleImpl) {
        degrades[module.getModuleName()] = module.initRouterDegrade()
    }

    @Synchronized
    fun unregister(module: ModuleImpl) {
        degrades.remove(module.getModuleName())
    }

    @Synchronized
    fun degradeIntent(request: RouterRequest): Intent? {
        return degrades.entries
            .flatMap { b(it) as List<*> }
            .filterIsInstance<RouterDegradeBean>()
            .sortedByDescending { a(it) as Int }
            .firstOrNull { it.routerDegrade.isMatch(request) }
            ?.routerDegrade?.onDegrade(request)
    }
}
