/*
 * Reacts to a cover change in the preview screen. It builds a SelectPhotoBottomSheet for the new
 * image URL, then shows it from a coroutine in the activity's lifecycle scope through
 * PreviewSelectSheetLauncher. The local path passed to the sheet comes from the activity's current
 * imageInfo, which PreviewSelectionListener keeps up to date.
 */
package com.belvivia.moss.media_preview;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.belvivia.moss.base.util.FileUtils;

import listeners.PreviewCoverListener;

import java.io.File;

/**
 * 预览项监听器
 *
 * 图片地址非空时，构建并弹出 SelectPhotoBottomSheet
 */
public final class PreviewCoverLoader implements PreviewCoverListener  {
    public final PreviewActivity activity;

    public PreviewCoverLoader(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCoverChanged(OpenImageUrl info) {
        int defaultFlag = PreviewActivity.DEFAULT_FLAG;
        // info may be null; a null info, a null URL and an empty URL all return before any sheet
        // is built.
        String url = info != null ? info.getImageUrl() : null;
        if (url == null || url.length() == 0) {
            return;
        }
        String mediaId = info.getImageUrl();
        PreviewActivity preview = activity;
        // The cache lookup uses the cover URL of the activity's imageInfo, not the URL passed in.
        // The result is used only when the URL starts with "http" (case-sensitive). For example,
        // an http URL with no cached file passes null, while a local path such as /sdcard/a.jpg is
        // passed unchanged.
        File cachedFile = FileUtils.INSTANCE.getCoilCachedFile(preview.imageInfo != null ? preview.imageInfo.getCoverImageUrl() : null);

        // 构建底部弹窗；http 地址使用缓存文件路径
        SelectPhotoBottomSheet sheet = SelectPhotoBottomSheet
            .SelectPhotoBottomSheetFactory
            .INSTANCE
            .newInstance(
                mediaId,
                3,
                false,
                (mediaId != null && kotlin.text.StringsKt.startsWith(mediaId, "http", false))
                    ? (cachedFile != null ? cachedFile.getAbsolutePath() : null)
                    : mediaId
            );

        // 检查 FragmentManager 状态，避免在不合适的时机操作
        FragmentManager fm = preview.getSupportFragmentManager();
        // If state is already saved, a fragment transaction would throw IllegalStateException. In
        // that case, or once the manager is destroyed, the sheet is simply dropped.
        if (fm.isDestroyed() || fm.isStateSaved() || sheet.isAdded()) return;

        // 在生命周期作用域中启动协程
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(preview);
        // The lifecycle scope is cancelled when the activity is destroyed, so a launch still
        // pending at that point never shows the sheet.
        kotlinx.coroutines.BuildersKt.launch(
            scope,
            kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            (coroutineScope, continuation) -> new PreviewSelectSheetLauncher(preview, sheet).launch(coroutineScope, continuation));
    }
}
