/*
 * Opens the PictureSelector image gallery from the photo bottom sheet. The camera tile is hidden,
 * preview and GIF display are on, and the original toggle is off. A crop engine works under the
 * pictures directory, and results are passed to a PhotoPickResultRelay bound to the same sheet.
 * The size cap is read from FileTransferRepository on every click, so a changed value takes effect
 * on the next open.
 */
package com.belvivia.moss.media_preview;

import android.view.View;

import app.media.CropOptionsFactory;
import app.media.CropRequest;
import app.media.DefaultImageEngine;
import app.media.ImageLoaderConfig;
import app.media.PicturesDirs;
import app.media.PictureSelectorConfigs;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import com.belvivia.moss.media_preview.filetrasnfer.FileTransferRepository;

import java.util.Arrays;

/**
 * 图片选择器打开监听器
 *
 * 按最大可选数量与文件大小上限打开选择器
 */
public final class GifPickerClickListener implements View.OnClickListener {
    public final SelectPhotoBottomSheet fragment;
    public final int maxCount;
    public final boolean singleSelect;

    public final boolean withCustom;
    public final ImageLoaderConfig customInjector;
    public GifPickerClickListener(SelectPhotoBottomSheet fragment, int maxCount, boolean singleSelect, boolean withCustom, ImageLoaderConfig customInjector) {
        this.fragment = fragment;
        this.maxCount = maxCount;
        this.singleSelect = singleSelect;
        this.withCustom = withCustom;
        this.customInjector = customInjector;
    }

    @Override
    public final void onClick(View view) {
        SelectPhotoBottomSheet frag = fragment;
        FileTransferRepository repo = FileTransferRepository.INSTANCE;
        // The repository's megabyte figure is multiplied by 1024 below; for example, 10 becomes
        // 10240.
        long maxUploadSizeMb = repo.getMaxUploadSizeMb();
        PictureSelector.create(frag)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorConfigs.createConfig())
                .isDisplayCamera(false)
                .setSelectMaxFileSize(1024L * maxUploadSizeMb)
                .setMaxSelectNum(maxCount)
                .isDirectReturnSingle(singleSelect)
                .setImageEngine(withCustom ? customInjector : new DefaultImageEngine())
                .isPreviewImage(true)
                .isGif(true)
                .setSelectFilterListener(media -> !Arrays.asList("image/gif", "image/webp").contains(media.getMimeType()))
                .setCropEngine(new CropRequest(PicturesDirs.INSTANCE.getPicturesDir(frag.getActivity()), CropOptionsFactory.INSTANCE.createCropOptions(withCustom)))
                .isOriginalControl(false)
                .forResult(new PhotoPickResultRelay(frag));
    }
}
