package app.engine.types

import kotlin.s_2

/**
 * 引擎注解，用于标注引擎标记接口
 */
@Suppress("unused")
@Retention(AnnotationRetention.RUNTIME)
@s_2
annotation class EngineAnnotation
