/*
 * Handles one env node HTTP response. Failures, unsuccessful codes and missing bodies are only
 * logged. A parsed config replaces the current one only when its version is above the highest
 * version seen so far.
 */
package com.belvivia.moss.proxy

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.EnvConfig
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

class EnvNodeCallback(
    private val nodeName: String,
    private val currentConfig: EnvConfig
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        L.e("Env Node API onFailure: $nodeName ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        val code = response.code
        // use closes the response on every path, including the early returns.
        response.use {
            if (!response.isSuccessful) {
                L.e("Env Node API Failed: $nodeName $code")
                return
            }
            val res: ResponseBody? = response.body
            if (res == null) {
                L.e("Env Node API empty body: $nodeName $code")
                return
            }
            try {
                val json = readResponseBody(body = res)
                val envRes: EnvConfig? = parseEnvConfig(json)
                // If parsing gives null, the version counts as 0.
                val next = envRes?.version ?: 0L
                // Locking on the class makes the check and update of envVersion one step across
                // concurrent node callbacks, so only a strictly newer config is saved and applied.
                synchronized(EnvNodeCallback::class.java) {
                    // Zero means unset, so the first response seeds it from the current config.
                    // For example, with current version 5 and responses 7 then 6, only 7 is
                    // applied.
                    if (envVersion == 0L) {
                        envVersion = currentConfig.version
                    }
                    if (envVersion < next) {
                        envVersion = next
                        saveEnvConfig(json)
                        MossSdk.reloadEnv(envRes!!)
                    }
                }
            } catch (error: Exception) {
                L.e("Env Node API Deal Failed: $nodeName ${error.message}")
            }
        }
    }
}
