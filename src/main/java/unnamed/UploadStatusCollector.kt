/*
 * Collects an UploadStatus flow, handing every status to L.d with the same message testsss uses,
 * then acting only on Completed ones. A Completed status with a Success result goes to
 * uploadingHandler and one with a Failed result to failedHandler; Queued, Preparing, Uploading and
 * Cancelled do nothing further.
 */
package unnamed

import com.belvivia.moss.media_preview.uploader.UploadResult
import com.belvivia.moss.media_preview.uploader.UploadStatus
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.Flow

suspend inline fun <reified T: UploadStatus> Flow<T>.observeStatusInternal(
    noinline uploadingHandler: suspend (UploadResult.Success) -> Unit,
    noinline failedHandler: suspend (UploadResult.Failed) -> Unit
) { collect { status ->
        L.d("Uploader UploadTask observeStatus() status: $status")
        // Handlers run inside collect, so the next status is not received until the current
        // handler returns.
        when (status) {
            is UploadStatus.Queued -> {
                // 上传任务已排队
            }
            is UploadStatus.Preparing -> {
                // 任务准备中
            }
            is UploadStatus.Uploading -> {
                // 任务上传中
            }
            is UploadStatus.Completed -> {
                // 任务完成
                when (val result = status.result) {
                    is UploadResult.Success -> {
                        // 上传成功
                        uploadingHandler(result)
                    }
                    is UploadResult.Failed -> {
                        // 上传失败
                        failedHandler(result)
                    }
                    is UploadResult.Cancelled -> {
                        // 上传已取消
                    }
                }
            }
        }
    }
}
