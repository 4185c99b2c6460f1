/*
 * Drives the repeating vibration for an incoming call and stops it together with the ringtone.
 * startVibration keeps the Vibrator it obtains in a field so that a later release can cancel that
 * same vibration and then drop the reference.
 */
package com.belvivia.moss.call.telecom

import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import unnamed.RingtonePlayer

object CallVibration {


    /**
     * Null until startVibration runs and again after release.
     */
    private var vibrator: Vibrator? = null

    fun release(reason: String) {
        L.d("release ringtone and vibrator")
        try {
            RingtonePlayer.terminatePlayback(reason)
            vibrator?.cancel()
            vibrator = null
        } catch (e: Exception) {
            L.e(e)
        }
    }

    fun startVibration() {
        L.d("CallApp is incoming")
        try {
            vibrator = ContextCompat.getSystemService(MossSdk.getContext(), Vibrator::class.java)

            // on call we want the vibration to repeat
            val timings = longArrayOf(0, 300, 500)
            // Timings in ms alternate off and on: wait 0, vibrate 300, pause 500. Repeat index 0
            // loops this 800 ms cycle until cancel.
            val effect: VibrationEffect =
                VibrationEffect.createWaveform(timings, /* repeat= */ 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                vibrator?.vibrate(
                    effect, VibrationAttributes.Builder()
                        .setUsage(VibrationAttributes.USAGE_RINGTONE).build()
                )
            } else {
                vibrator?.vibrate(effect)
            }
        } catch (e: Exception) {
            L.e(e)
        }
        L.d("create vibrator")
    }


}
