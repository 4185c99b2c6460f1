package com.belvivia.moss.proxy

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.EnvConfig
import com.belvivia.moss.sdk.model.res.HexData
import com.belvivia.moss.sdk.model.res.SlackEnvResponse
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.NetworkUtils
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.dortevo.swipsdk.SwipSdk
import com.dortevo.swipsdk.api.model.Domain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import app.kv.PreferenceStore
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Base64

private var envPollingJob: Job? = null

private val envFile by lazy {
    File(MossSdk.getContext().filesDir, "env_data.json")
}

private val ioScope = CoroutineScope(Dispatchers.IO)

private val pollingScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

private var lastPollTime = 0L

private val okHttpClient by lazy {
    OkHttpClient.Builder().build()
}

private val iv = ByteArray(16)

val demoKey = Sha256Utils.digest("demo".toByteArray())

fun loadEnvConfig(): EnvConfig? {
    if (!envFile.exists()) {
        val envJson = readEnvFromAssets()
        if (envJson != null) {
            saveEnvConfig(envJson)
        }
    }
    val configStr = FileInputStream(envFile).bufferedReader().use {
        it.readText()
    }
    val oldEnv = parseEnvConfig(configStr)
    val envFromAssets = readEnvFromAssets()
    val newEnv = parseEnvConfig(envFromAssets)
    if ((newEnv?.version ?: 0L) > (oldEnv?.version ?: 0L)) {
        saveEnvConfig(envFromAssets)
        return newEnv
    }
    return oldEnv
}

@RequiresApi(Build.VERSION_CODES.O)
fun parseEnvConfig(configStr: String?): EnvConfig? {
    val envJson : String? = configStr?.let { slackConfig ->
        val envResponse = try {
            val slackEnvResponseType = object : TypeToken<SlackEnvResponse>() {}.type
            val jsonAdapter: JsonAdapter<SlackEnvResponse> = MoshiUtil.moshiBuild.adapter(slackEnvResponseType)
            jsonAdapter.fromJson(slackConfig)
        } catch (e: Exception) {
            L.e(e)
            null
        }
        envResponse?.messages?.get(0)?.text?.let { text ->
            val hexData = try {
                val hexDataType = object : TypeToken<HexData>() {}.type
                val jsonAdapter: JsonAdapter<HexData> = MoshiUtil.moshiBuild.adapter(hexDataType)
                jsonAdapter.fromJson(text)
            } catch (e: Exception) {
                L.e(e)
                null
            }
            hexData?.hex
        }
    }
    envJson?.let { json ->
        val data = Base64.getDecoder().decode(json)
        val decryptedStr = Nip04.decrypt(data, iv, demoKey)
        val envConfig = try {
            val envConfigType = object : TypeToken<EnvConfig>() {}.type
            val jsonAdapter: JsonAdapter<EnvConfig> = MoshiUtil.moshiBuild.adapter(envConfigType)
            jsonAdapter.fromJson(decryptedStr)
        } catch (e: Exception) {
            L.e(e)
            null
        }
        envConfig?.let {
            val walletSecretKey = it.walletSecretKey
            if (!walletSecretKey.isNullOrEmpty()) {
                ioScope.launch {
                    saveWalletKey(walletSecretKey)
                }
            }
            return it
        }
    }
    return null
}

fun saveEnvConfig(json: String?) {
    json ?: return
    if (!envFile.exists()) {
        envFile.createNewFile()
    }
    envFile.writeText(json)
    clearDomains()
}

private fun readEnvFromAssets() : String? {
    return try {
        MossSdk.getContext().assets.open("env_data.json").bufferedReader().use {
            it.readText()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun requestEnvNodes() {
    val config = loadEnvConfig() ?: return
    val envNodes = ArrayList<String>()
    val slackBaseUrl = MossSdk.getBaseUrl()
    val slackEnvEndpoint = "$slackBaseUrl/env"
    envNodes.add(slackEnvEndpoint)
    config.envNodeUrls?.let { urls ->
        envNodes.addAll(urls)
    }
    envNodes.forEach { url ->
        L.i("Env Node API start:$url")
        val request = Request.Builder().url(url).build()
        okHttpClient.newCall(request).enqueue(EnvNodeCallback(url, config))
    }
}

fun readResponseBody(body: ResponseBody): String {
    val sizeLimit = 2 * 1024 * 1024

    val source = body.source()
    val buffer = Buffer()

    var totalBytesRead = 0L
    var bytesRead = source.read(buffer, 8 * 1024)
    while (bytesRead != -1L) {
        totalBytesRead += bytesRead
        if (totalBytesRead > sizeLimit) {
            throw IOException("Response body too large: $totalBytesRead bytes")
        }
        bytesRead = source.read(buffer, 8 * 1024)
    }

    return buffer.readUtf8()
}

fun restartPolling() {
    envPollingJob?.cancel()
    envPollingJob = ioScope.launch {
        requestEnvNodes()
    }
}


fun reportDomainIssue2(domain: String) {
    val isFront: Boolean = PreferenceStore.getNormalKv()
        .getBoolean("app_is_front", false)
    if (!isFront) {
        return
    }
    if (!NetworkUtils.checkNetworkConnected()) {
        return
    }
    restartPolling()
    val swipDomain = MossSdk.getSwipDomain()
    if (Uri.parse(domain).host == swipDomain) {
        L.i("Domain reportDomainIssue:$swipDomain")
        try {
            SwipSdk.getInstance().reportDomainIssue(Domain(swipDomain))
        } catch (e: Exception) {
            L.e(e)
        }
        MossSdk.setSwipDomain("")
    }
    if (!MossSdk.isProxyEnabled()) return
    loadEnvConfig()?.baseDomains ?: return
    L.i("startPollingDomain")
    val version = loadEnvConfig()?.version ?: 0L
    if (checking.get()) return
    if (!NetworkUtils.checkNetworkConnected()) {
        return
    }
    val job = pollingScope.launch(Dispatchers.IO) {
        while (true) {
            L.d("DomainManager startPollingDomain baseDomains.size:${loadEnvConfig()?.baseDomains?.size ?: 0}")
            delay(150 * 1000L)
            val versionNew = loadEnvConfig()?.version ?: 0L
            if (versionNew > version) {
                clearDomains()
                break
            }
        }
    }
    currentJob?.cancel()
    currentJob = job
    job.invokeOnCompletion(DomainManager2().domainCallback)
}
