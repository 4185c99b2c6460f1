/*
 * Groups the EngineBaseMarker interface, which carries the runtime-retained EngineAnnotation.
 */
package app.engine.types

/**
 * 引擎基础接口
 */
interface EngineBase {
    @EngineAnnotation
    interface EngineBaseMarker
}
