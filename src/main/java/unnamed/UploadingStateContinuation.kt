package unnamed

import com.belvivia.moss.media_preview.uploader.UploadResult

// 上传成功结果处理函数
private suspend fun uploadingHandler(result: UploadResult.Success) {
}
