package app.keep

import mh.c_2
import mh.e_2
import kotlin.k1_2

/**
 * BINARY retention keeps this annotation in class files but hides it from runtime reflection.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@c_2
@e_2
@k1_2
annotation class KeepMarker
