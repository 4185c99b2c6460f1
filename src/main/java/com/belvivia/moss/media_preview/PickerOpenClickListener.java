/*
 * Opens the image gallery from the photo bottom sheet, unless MossSdk reports an active session.
 * Each click builds a new selector with preview on. The selection mode follows multiSelect, and
 * the image engine follows withCustom. Picked results go to a PhotoPickResultHandler bound to the
 * same sheet.
 */
package com.belvivia.moss.media_preview;

import android.view.View;

import orzs.faawt.ckj_20260322175801.R;

import com.belvivia.moss.App;
import com.belvivia.moss.sdk.MossSdk;

import app.media.DefaultImageEngine;
import app.media.ImageLoaderConfig;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

public final class PickerOpenClickListener implements View.OnClickListener {
    public final SelectPhotoBottomSheet fragment;
    public final boolean multiSelect;
    public final boolean withCustom;
    public final ImageLoaderConfig customInjector;

    public PickerOpenClickListener(SelectPhotoBottomSheet fragment, boolean multiSelect, boolean withCustom, ImageLoaderConfig customInjector) {
        this.fragment = fragment;
        this.multiSelect = multiSelect;
        this.withCustom = withCustom;
        this.customInjector = customInjector;
    }

    @Override
    public final void onClick(View view) {
        App app = MossSdk.app;
        // While a session is active, the picker never opens; only the toast is shown, and the
        // click has no other effect.
        if (MossSdk.isSessionActive())
            com.hjq.toast.Toaster.show(R.string.video_call_toast_feature_block);
        else {
            SelectPhotoBottomSheet frag = fragment;
            PictureSelector.create(frag)
                    .openGallery(SelectMimeType.ofImage())
                    // The custom loader config is used only when withCustom is true.
                    .setImageEngine(withCustom ? customInjector : new DefaultImageEngine())
                    .isPreviewImage(true)
                    .setSelectionMode(multiSelect ? SelectionMode.MULTIPLE : SelectionMode.SINGLE)
                    .isDirectReturnSingle(multiSelect)
                    .forResult(new PhotoPickResultHandler(frag));
        }
    }
}
