/*
 * Keeps the preview activity in step with the item on screen. Each change stores the new item in
 * imageInfo, which PreviewCoverLoader later reads for its cache lookup. It then sets the image
 * state according to whether the item has a URL.
 */
package com.belvivia.moss.media_preview;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import listeners.PreviewChangeListener;

/**
 * 预览页选中项变更监听器
 *
 * 当预览页面切换到其他项时，更新 imageInfo 引用和界面状态
 */
public final class PreviewSelectionListener implements PreviewChangeListener {
    public final PreviewActivity activity;

    public PreviewSelectionListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreviewChanged(OpenImageUrl info, int position) {
        PreviewActivity preview = activity;
        preview.imageInfo = info;

        // 根据图片是否有 URL 更新界面状态
        String url = info != null ? info.getImageUrl() : null;
        // A null item counts the same as an empty URL and gives state false; the position argument
        // is not used.
        if (url == null || url.length() == 0) {
            preview.updateImageState(false);
        } else {
            preview.updateImageState(true);
        }
    }
}
