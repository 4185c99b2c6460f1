// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.anno

/** Marks a field filled from the route's extras by the generated _Inject class. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class AttrValueAutowiredAnno(vararg val value: String)
