// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package org.chromium.support_lib_boundary.util

import java.lang.reflect.InvocationHandler

/** Wraps an object so calls made through a proxy reach it by method name. */
object BoundaryInterfaceReflectionUtil {
    @JvmStatic
    fun createInvocationHandlerFor(delegate: Any?): InvocationHandler? {
        if (delegate == null) return null
        return InvocationHandler { _, method, args ->
            delegate.javaClass.getMethod(method.name, *method.parameterTypes).invoke(delegate, *(args ?: emptyArray()))
        }
    }
}
