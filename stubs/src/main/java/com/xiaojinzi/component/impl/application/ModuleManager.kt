// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl.application

import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.IModuleLifecycle
import com.xiaojinzi.component.impl.ModuleImpl
import com.xiaojinzi.component.impl.RouterCenter

/**
 * Registers the app's modules: each name "x" loads com.xiaojinzi.component.impl.XModuleGenerated
 * and installs its routes, interceptors, services and application lifecycles.
 */
object ModuleManager {

    private val modules = LinkedHashMap<String, IModuleLifecycle>()

    /** Modules with a higher priority come first. */
    @JvmStatic
    fun a(first: IModuleLifecycle, second: IModuleLifecycle): Int = second.getPriority().compareTo(first.getPriority())

    /** Builds the route tables of the registered modules again, e.g. after the scheme changed. */
    @JvmStatic
    fun d() {
        val all = synchronized(modules) { modules.values.sortedWith(::a) }
        all.filterIsInstance<ModuleImpl>().forEach { RouterCenter.register(it) }
    }

    @JvmStatic
    fun register(module: IModuleLifecycle) {
        synchronized(modules) {
            if (modules.containsKey(module.getModuleName())) return
            modules[module.getModuleName()] = module
        }
        module.onCreate(Component.getApplication())
    }

    /** Registers the generated module tables of the given module names, higher priority first. */
    @JvmStatic
    fun registerArr(vararg moduleNames: String) {
        moduleNames.map { load(it) }.sortedWith(::a).forEach { register(it) }
    }

    @JvmStatic
    fun unregister(moduleName: String) {
        val module = synchronized(modules) { modules.remove(moduleName) } ?: return
        module.onDestroy()
    }

    private fun load(moduleName: String): IModuleLifecycle {
        val className = "com.xiaojinzi.component.impl." + moduleName.replaceFirstChar { it.uppercaseChar() } + "ModuleGenerated"
        val constructor = Class.forName(className).getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance() as IModuleLifecycle
    }
}
