package com.belvivia.moss.media_preview;

import android.view.View;

import app.media.CoilImageEngine;
import app.media.CropOptionsFactory;
import app.media.CropRequest;
import app.media.DefaultImageEngine;
import app.media.ImageLoaderConfig;
import app.media.PicturesDirs;
import app.media.PictureSelectorConfigs;

import picture.PictureConfig;

import selection.SelectionOptions;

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
    /**
     * maxCount sets the selection limit; singleSelect turns on quick select.
     */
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
        com.luck.picture.lib.basic.k0_2 selector = new com.luck.picture.lib.basic.k0_2(frag.getActivity(), frag);
        com.luck.picture.lib.basic.d0_2 config = new com.luck.picture.lib.basic.d0_2(selector, 1);
        PictureConfig pictureConfig = PictureSelectorConfigs.createConfig();
        SelectionOptions options = config.a;
        options.pictureConfig = pictureConfig;
        options.cameraEnabled = false;
        FileTransferRepository repo = FileTransferRepository.INSTANCE;
        repo.getClass();
        long maxUploadSizeMb = FileTransferRepository.INSTANCE.getMaxUploadSizeMb();
        // The limit is given as megabytes times 1024; for example, 10 MB becomes 10240.
        config.d(1024L * maxUploadSizeMb);
        config.c(maxCount);
        options.quickSelect = singleSelect;
        options.imageEngine = new DefaultImageEngine();
        options.previewEnabled = true;
        options.coilEngine = new CoilImageEngine();
        options.loaderConfig = withCustom ? customInjector : null;
        options.mimeFilterEnabled = true;
        options.interceptListener = new androidx.media3.extractor.flv.b_2(27);
        // Only GIF and WebP files are allowed through the MIME filter.
        config.e(Arrays.copyOf(new String[]{"image/gif", "image/webp"}, 2));
        // Crop output goes to the app's pictures directory, and crop options depend on withCustom.
        options.cropRequest = new CropRequest(PicturesDirs.INSTANCE.getPicturesDir(frag.getActivity()), CropOptionsFactory.INSTANCE.createCropOptions(withCustom));
        options.cropEnabled = true;
        config.b();
        options.fullScreenPreview = true;
        options.originalEnabled = false;
        // Results are relayed back to the fragment, which is the call that opens the picker.
        config.a(new PhotoPickResultRelay(frag));
    }
}
