/*
 * Logs the result of a call client request with a label chosen by kind: 0 is the ICE config
 * request made in DailyCallManager, and other values label audio device requests.
 */
package app.daily.state

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult

import com.belvivia.moss.sdk.util.L

class RequestResultLogger(val kind: Int) : RequestListener {

    override fun onRequestResult(result: RequestResult) {
        when (kind) {
            0 -> L.i("setIceConfig result: $result")
            1 -> L.i("CallApp DailyLog setAudioDeviceId() result: $result")
            2 -> L.i("CallApp DailyLog GroupCall setAudioDevice() result: $result")
            else -> L.i("CallApp DailyLog OutgoingCall setAudioDevice() result: $result")
        }
    }
}
