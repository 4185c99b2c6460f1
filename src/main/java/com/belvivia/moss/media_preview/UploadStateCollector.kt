/*
 * Drives the avatar preview screen from upload states. Loading shows the loading indicator, and
 * Error restores the preview and shows a network toast. Success sets the uploaded URL as the
 * activity result and refreshes the preview.
 */
package com.belvivia.moss.media_preview

import android.content.Intent
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.luck.picture.lib.entity.LocalMedia
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R
import com.hjq.toast.Toaster

/** 收集上传 [AvatarPreviewVM.uploadState]，成功写回 URL 并刷新预览。 */
internal class UploadStateCollector<T>(
    private val activity: AvatarPreviewActivity,
    private val pathHolder: Ref.ObjectRef<String>,
    private val media: LocalMedia,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as UiState<FileUploadRes>
        if (state is UiState.Success) {
            activity.hideLoading()
            // A Success without data only hides the loading indicator and sets no result.
            val data = state.data ?: return
            // A result is set only when AvatarFileLoadCoroutine has stored a non-empty path.
            if (pathHolder.element.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra("url", data.fileUrl)
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, intent)
                // Uses the local path from FileCache when it has one for the URL; otherwise the
                // URL itself.
                media.d = FileCache.getLocalPath(data.fileUrl.orEmpty()) ?: data.fileUrl
                activity.showMedia(media)
            }
        } else if (state is UiState.Error) {
            activity.showMedia(media)
            Toaster.show(R.string.toast_network_error)
            activity.hideLoading()
        } else if (state is UiState.Loading) {
            activity.showLoading(true)
        }
    }
}
