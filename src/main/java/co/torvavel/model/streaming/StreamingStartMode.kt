package co.torvavel.model.streaming

/** Whether starting a live stream or recording may start a new one while one is running. */
enum class StreamingStartMode {
    onlyIfNotAlreadyStreaming,
    forceNew,
}
