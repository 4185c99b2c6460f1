// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl.service

import kotlin.reflect.KClass

/** The service registered for this interface under [name], or null. */
fun <T : Any> KClass<T>.service(name: String = ""): T? = ServiceManager.get(this, name)

/** The service registered for T under [name], or null. */
inline fun <reified T : Any> service(name: String = ""): T? = ServiceManager.get(T::class, name)

/** The service registered for [tClass] under [name], or null. */
@JvmName("serviceOf")
fun <T : Any> service(tClass: KClass<T>, name: String = ""): T? = ServiceManager.get(tClass, name)
