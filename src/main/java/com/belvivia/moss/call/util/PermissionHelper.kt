/*
 * Works out which call permissions the app still has to request.
 */
package com.belvivia.moss.call.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.belvivia.moss.sdk.MossSdk

object PermissionHelper {

    /**
     * Starts from RECORD_AUDIO, with CAMERA first when withVideo is true, adds POST_NOTIFICATIONS
     * on API 33 and above and MANAGE_OWN_CALLS, then keeps only those callContext has not granted.
     * For example, an audio call on API 33 with only RECORD_AUDIO granted yields
     * POST_NOTIFICATIONS and MANAGE_OWN_CALLS, and an empty array means nothing is missing.
     */
    fun getRequiredPermissions(withVideo: Boolean) = with(MossSdk.instance()) {
        val context = callContext
        // RECORD_AUDIO is always required
        if (withVideo) {
            arrayListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        } else {
            arrayListOf(Manifest.permission.RECORD_AUDIO)
        }.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
            add("android.permission.MANAGE_OWN_CALLS")
        }
            .map { it to ContextCompat.checkSelfPermission(context, it) }
            .filter { it.second != PackageManager.PERMISSION_GRANTED }
            .map { it.first }
            .toTypedArray()
    }
}
