package app.engine.types

/**
 * 引擎回调接口
 */
interface EngineCallbacks {
    /**
     * 嵌套标记接口
     */
    interface EngineCallbacksMarker
}
