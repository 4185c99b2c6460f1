package com.belvivia.moss

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L

class ApkCleanupCoroutine(private val activity: MainActivity) {
    // Deletes downloaded APKs whose file name is a lower build number than the current one.
    fun cleanUp() {
        try {
            val dir = activity.getExternalFilesDir("apk") ?: return
            if (!dir.exists() || !dir.isDirectory) return
            dir.listFiles()?.forEach { file ->
                if (file.name.endsWith(".apk")) {
                    val name = file.name.removeSuffix(".apk")
                    val fileBuildNumber = name.toIntOrNull()
                    if (fileBuildNumber != null && fileBuildNumber < MossSdk.buildNumber) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }
}
