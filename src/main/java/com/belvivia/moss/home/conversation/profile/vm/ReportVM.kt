package com.belvivia.moss.home.conversation.profile.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.home.data.ApiService
import com.belvivia.moss.home.model.Report
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends a spam report for a contact or group and reports Loading, then Success(true) or an error.
 */
class ReportVM : StateViewModel<Boolean>() {

    val uiState get() = events

    fun submitReport(type: String?, pubkey: String?) {
        if (type == null || pubkey == null) return
        viewModelScope.launch {
            eventChannel.emit(UiState.Loading())
            val ok = withContext(Dispatchers.IO) {
                try {
                    val service = HttpModule.getRetrofit(MossSdk.getBaseUrl()).create(ApiService::class.java)
                    service.report(Report(type, pubkey)).code == 0
                } catch (e: Exception) {
                    L.e(e)
                    false
                }
            }
            if (ok) {
                eventChannel.emit(UiState.Success(true))
            } else {
                eventChannel.emit(UiState.Error(ApiError.NetworkError()))
            }
        }
    }
}
