/*
 * Callback for a request's result: data on success, UiError on failure.
 */
package redpacket

import com.belvivia.moss.sdk.model.UiError

interface ResultCallback {
    fun onSuccess(data: Any)
    fun onError(error: UiError)
}
