package com.belvivia.moss.media_preview.uploader

import android.app.Service
import androidx.core.app.ServiceCompat

/** Stops [service] and leaves the foreground (removing its notification) if [startId] is its latest start. */
fun stopForegroundService(service: Service, startId: Int) {
    if (service.stopSelfResult(startId)) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }
}
