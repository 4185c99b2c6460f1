package com.belvivia.moss.moments.model

// Data class to hold sync results for each event
data class EventSyncStatus(
    val eventId: String,
    var syncSuccess: Boolean,
    var nextEventId: String?,
    var uploadIds: MutableList<String> = mutableListOf()
)
