// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.anno

/** Marks an activity as the target of a route: host is the module, path the page. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class RouterAnno(
    val host: String = "",
    val path: String = "",
    val interceptorNames: Array<String> = [],
)
