package com.belvivia.moss.toolkit.qr;

import android.view.View;

import com.belvivia.moss.base.util.ActivityUtils;
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferRepository;
import com.luck.picture.lib.basic.d0_2;
import com.luck.picture.lib.basic.k0_2;

import java.util.Arrays;

import app.media.CoilImageEngine;
import app.media.CropOptionsFactory;
import app.media.CropRequest;
import app.media.DefaultImageEngine;
import app.media.PictureSelectorConfigs;
import app.media.PicturesDirs;

/**
 * Click listener for the scan screen: 0 goes back, 1 opens app settings, 2 shares the user's code,
 * anything else picks an image from the gallery.
 */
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
                k0_2 selector = new k0_2(activity, null);
                d0_2 selectionModel = new d0_2(selector, 1);
                ef.k_2 config = selectionModel.a;
                config.q = false;
                FileTransferRepository.INSTANCE.getClass();
                // The limit is the maximum upload size in MB times 1024, so 10 MB gives 10240.
                selectionModel.d(1024L * (long) FileTransferRepository.INSTANCE.getMaxUploadSizeMb());
                config.g0 = PictureSelectorConfigs.createConfig();
                selectionModel.c(1);
                config.Y = true;
                config.i0 = new DefaultImageEngine();
                config.X = true;
                config.h0 = new CoilImageEngine();
                config.c0 = true;
                // These two MIME types are passed to the selection model together.
                String[] mimeTypes = new String[2];
                mimeTypes[0] = "image/gif";
                mimeTypes[1] = "image/webp";
                selectionModel.e(Arrays.copyOf(mimeTypes, 2));
                config.n0 = new androidx.media3.extractor.flv.b_2(27);
                config.m0 = new CropRequest(
                        PicturesDirs.INSTANCE.getPicturesDir(activity),
                        CropOptionsFactory.INSTANCE.createCropOptions(false));
                // These settings are applied in this order around the b() call before the picker
                // starts.
                config.y = true;
                selectionModel.b();
                config.v = true;
                config.r = false;
                // Starts the picker; the result goes to PickedImageListener bound to this
                // activity.
                selectionModel.a(new PickedImageListener(activity));
                return;
            }
        }
    }

    public QRScanClickListener(QRScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
