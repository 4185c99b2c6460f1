/*
 * Queues a pending task record for a moments post, keyed by the event id. It then parses the event
 * content as a MomentsPost and registers an unsynced status entry for the event. A post with media
 * goes through concurrent uploads, and the last success callback submits it. Without media, the
 * request is submitted straight away.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.moments.model.EventSyncStatus
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.nostr.model.MomentsMedia
import com.belvivia.moss.sdk.nostr.model.MomentsMediaContent
import com.belvivia.moss.sdk.nostr.model.MomentsPost
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toJson
import app.repo.DbWriteTask
import app.repo.DatabaseExecutor
import app.repo.TaskRepo
import java.util.ArrayList
import kotlinx.coroutines.coroutineScope

internal suspend inline fun publishMoments(
    request: CreateMomentsReq,
) {
    // save task to db
    val dbTask = Tasks().apply {
        type =  TaskType.MOMENTS_POST.type
        status = TaskStatus.PENDING.status
        params = request.toJson()
        createdAt = System.currentTimeMillis()
        // The event id is the task key. publishMomentsUploaded reads the task back by this same id
        // before it resubmits.
        uuid = request.event.id
    }
    DatabaseExecutor.executor.execute(DbWriteTask(9, dbTask, TaskRepo.DEFAULT))

    val momentsContent = request.event.content

    // Any parse failure is logged and becomes null. The post then takes the no-media path with its
    // original content.
    val momentsPost: MomentsPost? = try {
        val adapter = MoshiUtil.moshiBuild.adapter<MomentsPost>(MomentsPostTypeToken().type)
        adapter.fromJson(momentsContent)
    } catch (e: Exception) {
        L.e(e)
        null
    }
    val mediaList: List<MomentsMedia<MomentsMediaContent>>? = momentsPost?.mediaList

    // The entry must exist before any upload starts, because mediaUpload looks it up by event id
    // to append upload ids. publishMomentsUploaded later moves it to the new event id.
    PublishMomentsManager.eventStatuses.add(
        EventSyncStatus(
            request.event.id,
            false,
            null
        )
    )
    // For example, a post with two media items takes the upload path. A null post, or a null or
    // empty media list, submits right away.
    if (momentsPost != null && mediaList != null && mediaList.isNotEmpty()) {
        // media files
        val uploadedFiles = linkedMapOf<String, FileUploadRes>()
        // Holds the local paths in media order. They are both the upload sources and the set that
        // every success callback checks for completeness.
        val urlList = ArrayList<String>(mediaList.size)
        mediaList.forEach {
            urlList.add(it.content.url)
        }
        // coroutineScope returns only after all uploads started by mediaUploadBatch have finished.
        coroutineScope {
            mediaUploadBatch(
                scope = this,
                urlList = urlList,
                request = request,
                uploadedFiles = uploadedFiles,
                mediaList = mediaList,
                post = momentsPost
            )
        }
    } else {
        // no media files
        PublishMomentsManager.submitMoments(request, null)
    }
}
