/*
 * Coordinates posting and deleting moments. createMoments starts publishing in the background, and
 * submitMoments posts a request, passing errors to PublishFailureHandler and results to
 * PublishSuccessCollector. syncEvent reads the shared eventStatuses deque to choose which event id
 * to report locally and which to delete on the server. It then cancels that event's file uploads,
 * schedules the local task in TaskRepo and, when a server id is found, deletes that post on the
 * server.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.media_preview.uploader.FileUploadServiceManager
import com.belvivia.moss.moments.model.EventSyncStatus
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import app.repo.TaskRepo
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.sdk.model.dto.TaskType
import com.tencent.wcdb.winq.Order
import kotlinx.coroutines.flow.flow
import moments.repository.DeleteMomentsPostFlow
import moments.repository.PostMomentsFlow

/**
 * @Description 动态同步队列
 */
object MomentsSyncQueue {
    /**
     * Status records shared with this object's callers; syncEvent only reads them, and
     * ConcurrentLinkedDeque lets it iterate while other threads add or remove entries.
     */
    val eventStatuses: ConcurrentLinkedDeque<EventSyncStatus> = ConcurrentLinkedDeque()

    fun createMoments(req: CreateMomentsReq) {
        // A fresh scope on Dispatchers.IO: the call returns at once, and the caller can neither
        // await nor cancel the launched publish.
        CoroutineScope(Dispatchers.IO).launch {
            publishMoments(req)
        }
    }

    /**
     * 同步网络中的在本地已删除的事件
     *
     * @param eventId 需要删除的事件ID
     */
    suspend fun syncEvent(eventId: String, onSuccess: () -> Unit, onError: (ex: Throwable?) -> Unit) {
        var flagEventId: String? = null
        var reportDeleteEventId: String? = null
        val uploadIds = mutableListOf<String>()
        // Every status is checked, and later matches overwrite earlier ones. Example: a status
        // with eventId "a", nextEventId "b" and syncSuccess true gives flag "b" and report "a" for
        // both syncEvent("a") and syncEvent("b"); with syncSuccess false, syncEvent("a") leaves
        // the flag null.
        eventStatuses.forEach {
            if (it.eventId == eventId) {
                if (it.syncSuccess) {// 上传成功
                    flagEventId = it.nextEventId ?: eventId
                }
                uploadIds.addAll(it.uploadIds)// 停止上传文件
                reportDeleteEventId = eventId
            } else if (it.nextEventId == eventId) {
                reportDeleteEventId = it.eventId
                uploadIds.addAll(it.uploadIds)// 停止上传文件
                flagEventId = eventId
            }
        }

        if (uploadIds.isNotEmpty()) {
            uploadIds.forEach {
                FileUploadServiceManager.getInstance(MossSdk.getContext()).cancelUpload(it)
            }
        }

        // No status matched, so flagEventId is still null. If a MOMENTS_POST task has this uuid,
        // it is scheduled below and nothing is deleted on the server; otherwise the id is deleted
        // on the server directly.
        if (reportDeleteEventId == null) {
            // 本地任务表中查找事件
            reportDeleteEventId = TaskRepo.instance.queryByType(TaskType.MOMENTS_POST, Order.Asc)
                ?.firstOrNull { it.uuid == eventId }?.uuid
            if (reportDeleteEventId == null) {
                DeleteMomentsPostFlow(eventId).execute()
                    .catchApiError(DeleteMomentsPostFallbackHandler(onError))
                    .collect(DeleteMomentsPostBroadcaster(eventId, onSuccess))
                return
            }
        }

        reportDeleteEventId?.let {
            // The second argument is true exactly when no server id is known; in that case the
            // method returns without calling onSuccess or onError.
            TaskRepo.instance.scheduleTask(it, flagEventId == null)

            if (flagEventId == null) {
                return
            }
            flagEventId?.let {
                DeleteMomentsPostFlow(it).execute()
                    .catchApiError(DeleteMomentsPostErrorHandler(onError))
                    .collect(DeleteMomentsPostEventEmitter(it, onSuccess))
            }
        }
    }

    /**
     * 提交待发送的动态
     *
     * @param req 待发送的动态内容
     * @param eventId 事件ID
     */
    suspend fun submitMoments(req: CreateMomentsReq, eventId: String?) {
        // The flow builder runs PostMomentsFlow with the builder's collector, so whatever it emits
        // reaches PublishSuccessCollector; eventId may be null and is passed on unchanged.
        flow<MomentsPostData> { PostMomentsFlow(req).invoke(this) }
            .catchApiError(PublishFailureHandler(req, eventId))
            .collect(PublishSuccessCollector(eventId, req))
    }
}

/** The publish queue under the name the publishing steps use. */
typealias PublishMomentsManager = MomentsSyncQueue
