/*
 * Logs upload states from a flow: Success logs its data, Error logs a fixed line, and other states
 * are ignored.
 */
package com.belvivia.moss.media_preview

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector

/** 上传进度日志。 */
class UploadProgressCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a UiState throws ClassCastException here.
        val state = value as UiState<*>
        if (state is UiState.Success) {
            L.d("upload progress ${state.data}")
        } else if (state is UiState.Error) {
            L.d("dismiss error")
        }
    }

    companion object {
        /**
         * The collector holds no state, so one shared instance is enough.
         */
        val INSTANCE: UploadProgressCollector<Any> = UploadProgressCollector<Any>()
    }
}
