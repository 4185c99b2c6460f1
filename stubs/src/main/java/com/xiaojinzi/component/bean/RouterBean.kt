// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.bean

import kotlin.reflect.KClass

/** One route: its url (scheme://host/path), its page interceptors and the activity it opens. */
data class RouterBean(
    val group: String,
    val path: String,
    val name: String,
    val pageInterceptorBeanMutableList: List<PageInterceptorBean>,
    val targetClass: KClass<*>?,
)
