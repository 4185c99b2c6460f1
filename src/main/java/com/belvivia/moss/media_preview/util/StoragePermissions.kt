/*
 * Reports which of the legacy external-storage read and write permissions the app context lacks.
 * It pairs each permission with its checkSelfPermission result and keeps the names that are not
 * granted.
 */
package com.belvivia.moss.media_preview.util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.belvivia.moss.sdk.MossSdk

object StoragePermissions {
    fun getDeniedStoragePermissions(): Array<String> {
        val context = MossSdk.context
        val permissions = listOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )

        // An empty array means both permissions are granted.
        return permissions
            .map { permission ->
                permission to ContextCompat.checkSelfPermission(context, permission)
            }
            .filter { (_, result) ->
                result != PackageManager.PERMISSION_GRANTED
            }
            .map { (permission, _) -> permission }
            .toTypedArray()
    }
}
