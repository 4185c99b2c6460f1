package app.engine.types

/**
 * 扩展引擎接口，继承自 [EngineBase]
 */
interface ExtendedEngine : EngineBase {
    /**
     * 扩展引擎标记接口
     */
    interface ExtendedEngineMarker : EngineBase.EngineBaseMarker
}
