package com.belvivia.moss.moments.manager

import com.belvivia.moss.moments.model.EventSyncStatus
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.nostr.model.MomentsMedia
import com.belvivia.moss.sdk.nostr.model.MomentsMediaContent
import com.belvivia.moss.sdk.nostr.model.MomentsPost
import com.belvivia.moss.sdk.util.L
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import unnamed.createUploadTaskFromFile
import unnamed.sendUploadEvent

/**
 * Uploads one local file. This upload's id is added to the event's status entry before sending,
 * so with several files the entry holds the id of every upload started.
 */
internal suspend inline fun mediaUpload(
    uri: String,
    request: CreateMomentsReq,
    uploadedFiles: LinkedHashMap<String, FileUploadRes>,
    list: ArrayList<String>,
    mediaList: List<MomentsMedia<MomentsMediaContent>>,
    post: MomentsPost,
) {
    val file = File(uri)
    L.d("PublishMomentsManager upload uri: $uri")
    val fileUploadTask = createUploadTaskFromFile(file, FilePurpose.MOMENTS)
    // attach the upload id to the sync status of this event
    val updatedStatuses = ArrayList<EventSyncStatus>()
    // Matches are collected and re-added afterwards instead of being changed inside the predicate,
    // which would modify the collection during iteration. The synced flag goes back to false.
    // The uploads of one post run at once, so each takes its turn at the entry.
    synchronized(PublishMomentsManager.eventStatuses) {
        PublishMomentsManager.eventStatuses.removeIf {
            val matched = it.eventId == request.event.id
            if (matched) {
                updatedStatuses.add(EventSyncStatus(it.eventId, false, it.nextEventId, (it.uploadIds + fileUploadTask.uploadId).toMutableList()))
            }
            matched
        }
        PublishMomentsManager.eventStatuses.addAll(updatedStatuses)
    }
    // On success the file is recorded and the post may be submitted. On failure the task is marked
    // failed.
    sendUploadEvent(
        fileUploadTask,
        { receiver ->
            publishMomentsUploaded(
                file = file, uri = uri, request = request,
                receiver = receiver,
                uploadedFiles = uploadedFiles,
                list = list,
                mediaList = mediaList,
                post = post
            )
        },
        { receiver ->
            publishMomentsFailure(
                receiver = receiver,
                request = request,
            )
        },
    )
}
