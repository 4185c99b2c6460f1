package app.engine.types

/**
 * 引擎注解，用于标注引擎标记接口
 */
@Suppress("unused")
@Retention(AnnotationRetention.RUNTIME)
annotation class EngineAnnotation
