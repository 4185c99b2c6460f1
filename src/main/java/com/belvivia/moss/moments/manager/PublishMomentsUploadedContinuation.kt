/*
 * Handles one successful upload. It records the result under its local path, and once every path
 * in the list has a result it swaps each media item's local url and cover for the uploaded ones.
 * It then re-serialises the post and rebuilds the event, signed with the current user's keys. The
 * status entry moves to the new event id, and the request is submitted with the old id as task id.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.media_preview.uploader.UploadResult
import com.belvivia.moss.moments.model.EventSyncStatus
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.model.schema.DBTasks
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MomentsMedia
import com.belvivia.moss.sdk.nostr.model.MomentsMediaContent
import com.belvivia.moss.sdk.nostr.model.MomentsPost
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

internal suspend inline fun publishMomentsUploaded(
    receiver: UploadResult.Success,
    file: File,
    uploadedFiles: LinkedHashMap<String, FileUploadRes>,
    uri: String,
    list: ArrayList<String>,
    mediaList: List<MomentsMedia<MomentsMediaContent>>,
    post: MomentsPost,
    request: CreateMomentsReq,
) {
    val fileUploadRes = receiver.response
    val fileUrl = fileUploadRes.fileUrl
    // With a null fileUrl nothing is recorded for this path. The readiness check therefore never
    // passes for this post, and nothing is submitted from here.
    if (fileUrl != null) {
        FileCache.writeFileMap(fileUrl, file.absolutePath)
        uploadedFiles[uri] = fileUploadRes
        L.d("PublishMomentsManager uri: $uri, url: $fileUrl ${fileUploadRes.cover}")
        var momentsMediaReady = true
        // For example, with list [a, b], a's success finds b missing and stops. b's success then
        // finds both and goes on.
        for (item in list) {
            if (uploadedFiles[item] == null) {
                momentsMediaReady = false
            }
        }
        if (momentsMediaReady) {
            var index = 0
            mediaList.forEach {
                // The lookup uses the item's original local path. The url is overwritten only
                // after this read, so each item is matched before it changes.
                val resIt = uploadedFiles[it.content.url]
                if (resIt != null) {
                    L.d(resIt.toJson())
                    // A missing uploaded url or cover is stored as an empty string.
                    mediaList[index].content.url = resIt.fileUrl.orEmpty()
                    mediaList[index].content.cover = resIt.cover.orEmpty()
                }
                index++
            }
            post.mediaList = mediaList
            val momentsContent = post.toJson()

            // create moments
            val keys = UserManager.getCurrentUser()
            // The old event id is captured before request.event is replaced. It keys both the task
            // record and the status entry.
            val taskId = request.event.id
            val task: Tasks? = try {
                DB.db.L(DBTasks.allFields(), "tasks", DBTasks.uuid.E(taskId))
            } catch (e: Throwable) {
                L.e(e)
                if (MossSdk.isDebug) {
                    L.e("DBException: ${e.message}")
                }
                null
            }
            // Without a current user or a task record nothing is submitted. The status entry then
            // keeps the old id.
            if (keys != null && task != null) {
                val signKeys = Keys(keys.pubkey, keys.secretKey)
                request.event =
                    Event.recreateMomentsEvent(momentsContent, signKeys)

                // move the sync status of the old event over to the recreated event
                val updatedStatuses = ArrayList<EventSyncStatus>()
                PublishMomentsManager.eventStatuses.removeIf {
                    val matched = it.eventId == taskId
                    if (matched) {
                        // The new entry takes the recreated event's id and keeps nextEventId and
                        // the collected upload ids. Its synced flag is set to false.
                        updatedStatuses.add(EventSyncStatus(request.event.id, false, it.nextEventId, it.uploadIds))
                    }
                    matched
                }
                PublishMomentsManager.eventStatuses.addAll(updatedStatuses)
                // The old id is passed along as the task id, matching the uuid of the stored task.
                PublishMomentsManager.submitMoments(request, taskId)
            }
        }
    }
}
