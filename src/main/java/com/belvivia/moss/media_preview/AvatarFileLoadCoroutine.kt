/*
 * Runs the steps after an avatar is picked: preview it, keep its first file path, and upload that
 * file.
 */
package com.belvivia.moss.media_preview

import com.belvivia.moss.media_preview.vm.AvatarPreviewVM
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlin.jvm.internal.Ref

/** 本地选取/拍摄后刷新预览、记录文件路径并触发上传（协程主体）。 */
internal class AvatarFileLoadCoroutine(
    private val activity: AvatarPreviewActivity,
    private val media: LocalMedia,
    private val pathHolder: Ref.ObjectRef<String>,
    private val filePaths: ArrayList<String>,
) {
    fun invokeSuspend() {
        activity.showMedia(media)
        // filePaths must hold at least one entry; UploadStateCollector only returns the uploaded
        // URL when this holder is non-empty.
        pathHolder.element = filePaths[0]
        activity.viewModel.uploadFile(File(filePaths[0]))
    }
}
