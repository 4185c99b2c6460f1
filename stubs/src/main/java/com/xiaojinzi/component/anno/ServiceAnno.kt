// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.anno

import kotlin.reflect.KClass

/** Marks a service implementation registered for the given interfaces under the given names. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ServiceAnno(
    vararg val value: KClass<*>,
    val name: Array<String> = [],
)
