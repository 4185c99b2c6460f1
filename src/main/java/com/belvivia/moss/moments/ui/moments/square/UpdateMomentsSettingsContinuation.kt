package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.sdk.model.req.MomentsSettingReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import moments.repository.updateMomentsSettingsFlow
import java.lang.ref.WeakReference

/**
 * Saves the moments settings (the new cover); the square's loading indicator is dismissed when the
 * request succeeds, and a failure shows the network error through [SettingsErrorHandler].
 */
suspend fun UpdateMomentsSettingsContinuation(
    request: MomentsSettingReq,
    activityRef: WeakReference<MomentsSquareActivity?>
) {
    @Suppress("UNCHECKED_CAST")
    val ref = activityRef as WeakReference<MomentsSquareActivity>
    flow<Any> { updateMomentsSettingsFlow(request) }
        .catchApiHttpException { SettingsErrorHandler(ref)(it) }
        .collect {
            withContext(Dispatchers.Main) {
                ref.get()?.dismissLoading()
            }
        }
}
