package com.belvivia.moss.media_preview.uploader

import android.app.Service
import androidx.core.app.ServiceCompat

/** Leaves the foreground (removing its notification) and stops [service]. */
fun stopForegroundService(service: Service, startId: Int) {
    ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
    service.stopSelf()
}
