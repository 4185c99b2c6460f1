package unnamed

import com.belvivia.moss.media_preview.uploader.UploadResult

// 上传失败状态处理函数
private suspend fun failedHandler(result: UploadResult.Failed) {
}
