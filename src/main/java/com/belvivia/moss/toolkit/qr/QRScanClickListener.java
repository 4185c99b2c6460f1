/*
 * Click listener for the scan screen with four actions picked by kind: 0 goes back, 1 opens the
 * app's settings, 2 opens the QR code share screen, and any other value opens an image-only
 * gallery picker. The picker is configured step by step on one PictureSelectionModel, and
 * forResult then starts it, so every setting must come before that call.
 */
package com.belvivia.moss.toolkit.qr;

import android.view.View;

import com.belvivia.moss.base.util.ActivityUtils;
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferRepository;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import java.util.Arrays;

import app.media.CoilImageEngine;
import app.media.CropOptionsFactory;
import app.media.CropRequest;
import app.media.DefaultImageEngine;
import app.media.PictureSelectorConfigs;
import app.media.PicturesDirs;

public final class QRScanClickListener implements View.OnClickListener {
    public final int kind;
    
    public final QRScanActivity activity;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        QRScanActivity activity = this.activity;
        switch (kind) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                ActivityUtils.INSTANCE.openAppSettings(activity);
                return;
            }
            case 2: {
                activity.startActivity(QRCodeActivity.ShareIntentFactory.createIntent(activity));
                return;
            }
            default: {
                // Open the picture selector and hand the picked image to the listener
                PictureSelectionModel selectionModel = PictureSelector.create(activity).openGallery(SelectMimeType.ofImage());
                // Only the gallery is offered, with no camera entry in the picker.
                selectionModel.isDisplayCamera(false);
                FileTransferRepository.INSTANCE.getClass();
                // setSelectMaxFileSize takes kilobytes, so multiplying the megabyte limit by 1024
                // converts it. For example, a 10 MB limit becomes 10240 KB.
                selectionModel.setSelectMaxFileSize(1024L * (long) FileTransferRepository.INSTANCE.getMaxUploadSizeMb());
                selectionModel.setSelectorUIStyle(PictureSelectorConfigs.createConfig());
                // Only one image can be picked at a time.
                selectionModel.setMaxSelectNum(1);
                selectionModel.setCompressEngine(new DefaultImageEngine());
                selectionModel.setImageEngine(new CoilImageEngine());
                // GIF and WebP files skip the crop step and are returned as they are, while other
                // images go through the crop engine set below.
                String[] mimeTypes = new String[2];
                mimeTypes[0] = "image/gif";
                mimeTypes[1] = "image/webp";
                selectionModel.setSkipCropMimeType(Arrays.copyOf(mimeTypes, 2));
                // The crop engine is built from the activity's pictures directory and the options
                // from createCropOptions(false).
                selectionModel.setCropEngine(new CropRequest(
                        PicturesDirs.INSTANCE.getPicturesDir(activity),
                        CropOptionsFactory.INSTANCE.createCropOptions(false)));
                // Starts the picker; the result goes to OnPictureSelectedCallback bound to this
                // activity.
                selectionModel.forResult(new OnPictureSelectedCallback(activity));
                return;
            }
        }
    }

    public QRScanClickListener(QRScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
