/*
 * Kotlin callback that closes a preview screen according to kind. Kinds 0, 1 and 2 all treat the
 * host as an AvatarPreviewActivity and call onBackPressed. Any other kind treats it as a
 * MomentsLocalPreviewActivity and calls finish. Every path returns Unit.
 */
package com.belvivia.moss.media_preview;

import androidx.appcompat.app.AppCompatActivity;

import com.flyjingfish.openimagelib.OpenImageActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * 预览返回操作器
 *
 * 在预览界面中触发 onBackPressed 或 finish
 */
public final class PreviewBackAction implements Function0 {
    public final int kind;
    public final AppCompatActivity host;

    public PreviewBackAction(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        AppCompatActivity host = this.host;
        switch (kind) {
            case 0: {
                // If kind 0, 1 or 2 is paired with a host that is not an AvatarPreviewActivity,
                // this cast throws ClassCastException.
                AvatarPreviewActivity avatar = (AvatarPreviewActivity) host;
                int defaultFlag = AvatarPreviewActivity.DEFAULT_FLAG;
                avatar.onBackPressed();
                return result;
            }
            case 1: {
                AvatarPreviewActivity avatar = (AvatarPreviewActivity) host;
                int defaultFlag = AvatarPreviewActivity.DEFAULT_FLAG;
                avatar.onBackPressed();
                return result;
            }
            case 2: {
                AvatarPreviewActivity avatar = (AvatarPreviewActivity) host;
                int defaultFlag = AvatarPreviewActivity.DEFAULT_FLAG;
                avatar.onBackPressed();
                return result;
            }
            default: {
                // finish() closes the activity directly without back-press dispatch, so back
                // callbacks registered on it are not run on this path.
                OpenImageActivity moments = (MomentsLocalPreviewActivity) host;
                int defaultFlag = MomentsLocalPreviewActivity.DEFAULT_FLAG;
                moments.finish();
                return result;
            }
        }
    }
}
