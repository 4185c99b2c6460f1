/*
 * Click handler in which kind, fixed at construction, decides which concrete sheet type the host
 * is cast to and how that sheet is closed.
 */
package com.belvivia.moss.media_preview;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * 预览面板关闭点击监听器
 *
 * kind 为 0 时关闭 CopyUrlBottomSheetFragment，否则关闭 SelectPhotoBottomSheet
 */
public final class PreviewDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogFragment host;

    public PreviewDismissClickListener(DialogFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // If a host does not match its kind, the cast throws ClassCastException when the
                // click happens.
                CopyUrlBottomSheetFragment f = (CopyUrlBottomSheetFragment) host;
                f.dismiss();
                return;
            }
            default: {
                SelectPhotoBottomSheet f = (SelectPhotoBottomSheet) host;
                // The photo sheet is closed through its own dismissSafely rather than dismiss,
                // unlike the copy-url sheet above.
                f.dismissSafely();
                return;
            }
        }
    }
}
