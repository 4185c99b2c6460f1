package com.belvivia.moss.proxy

import android.os.Build
import androidx.annotation.RequiresApi
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.LifecycleStates
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.FlavorType
import com.belvivia.moss.sdk.model.res.ReportData
import com.belvivia.moss.sdk.model.res.ReportInfo
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.NetworkUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ReportManager {

    private val slackWebhooks = arrayListOf(
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_1",
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_2",
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_3",
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_4",
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_5",
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_6",
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_7",
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_8",
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_9",
        "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH_10",
    )

    var fallbackUrl = ""

    private val scope = CoroutineScope(Dispatchers.IO)

    private val client = OkHttpClient.Builder().build()

    @RequiresApi(Build.VERSION_CODES.O)
    fun reportEnvInfo(sourceType: String, url: String, url2: String) {
        scope.launch {
            try {
                val config = loadEnvConfig()
                val user = UserManager.getCurrentUser()
                val version = user?.envReportVersion ?: 0L
                val reportDataVersion = config?.version ?: 0L
                if (reportDataVersion > version) {
                    val isForeground = LifecycleStates.isAppForeground()
                    val status = if (isForeground) "Foreground" else "Background"

                    val env = config?.env.toString()
                    val ver = config?.version.toString()
                    val time = TimeUtils.getTime(MossSdk.getServerTime())
                    val appInfo = "Android ${MossSdk.appVersion}"

                    val isNetOk = NetworkUtils.checkNetworkConnected()

                    // 构建 payload
                    val reportInfo = ReportInfo(
                        env = env,
                        version = ver,
                        pubkey = sourceType,
                        timestamp = time,
                        host = url,
                        path = url2,
                        error = "UnknownHostException",
                        os = appInfo,
                        isNetworkConnected = isNetOk,
                        appState = status
                    )


                    // 发送报告
                    sendSlackReport(
                        payload = ReportData(reportInfo.toJson()).toJson(),
                        onReported = {
                            config?.let {
                                //update user env version
                            }
                        }
                    )
                } else {
                    L.d("No need to report environment info.")
                }
            } catch (e: Exception) {
                L.e("Failed to report environment info: ${e.message}")
            }
        }
    }

    fun sendSlackReport(
        payload: String,
        onReported: () -> Unit
    ) {
        L.d("ReportManager payload: $payload")
        val requestBody = payload.toRequestBody("application/json".toMediaType())

        val slackUrl = if (FlavorType.isPreOrProd(MossSdk.flavor)) slackWebhooks.random() else fallbackUrl

        val request = Request.Builder()
            .url(slackUrl)
            .post(requestBody)
            .header("Content-Type", "application/json")
            .build()

        client.newCall(request).enqueue(ReportCallback(onReported))
    }
}
