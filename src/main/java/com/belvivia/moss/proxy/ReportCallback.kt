package com.belvivia.moss.proxy

import com.belvivia.moss.sdk.util.L
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ReportCallback(private val onReported: () -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        L.e("ReportManager Failed to post report to Slack API: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            onReported()
            L.d("ReportManager Environment info successfully reported.")
        } else {
            L.e("ReportManager Failed to post report to Slack API: $response")
        }
        response.close()
    }
}
