/*
 * Handles an API error by calling showNetworkError on the weak activity reference, on the main
 * dispatcher. The error object itself is never read.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.sdk.net.http.ApiHttpException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 配置错误处理
class SettingsErrorHandler(
    private val activityRef: WeakReference<MomentsSquareActivity>
) {
    suspend operator fun invoke(error: ApiHttpException) {
        withContext(Dispatchers.Main) {
            activityRef.showNetworkError()
        }
    }
}
