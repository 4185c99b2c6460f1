/*
 * Closes the daily limit screen once the result callback reports success; errors are ignored, so
 * the screen stays open.
 */
package com.belvivia.moss.wallet.settings.security.limit

import redpacket.ResultCallback
import com.belvivia.moss.sdk.model.UiError

class ActionCallback (val activity: com.belvivia.moss.wallet.settings.security.limit.DailyLimitActivity) : ResultCallback {
    override fun onError(e: UiError) {

    }

    override fun onSuccess(result: Any) {
        activity.finish()
    }
}
