/*
 * Keeps the view model's events collected by an UploadStateCollector while the activity is at
 * least CREATED. repeatOnLifecycle restarts collection each time that state is reached again and
 * suspends until the lifecycle is destroyed.
 */
package com.belvivia.moss.media_preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.media_preview.vm.AvatarPreviewVM
import com.luck.picture.lib.entity.LocalMedia
import kotlin.jvm.internal.Ref

/** 拉起上传状态收集生命周期。 */
internal class LaunchCollectorCoroutine(
    private val activity: AvatarPreviewActivity,
    private val pathHolder: Ref.ObjectRef<String>,
    private val media: LocalMedia,
) {
    suspend fun invokeSuspend() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            val vm = activity.viewModel
            vm.events.collect(UploadStateCollector(activity, pathHolder, media))
        }
    }
}
