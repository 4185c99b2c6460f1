/*
 * No-argument callback whose kind selects an action on a video fragment. Kind 0 dismisses the
 * viewer's overlay, 1 closes the viewer on error and shows the video-too-large toast, and any
 * other value closes the trimming fragment the same way. The target is cast in each case, so kind
 * must match the fragment type that was passed to the constructor.
 */
package com.belvivia.moss.toolkit.camera.fragments;

import base.BaseFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import orzs.faawt.ckj_20260322175801.R;

public final class VideoTooLargeAction implements Function0 {
    public final int kind;
    
    public final BaseFragment target;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BaseFragment target = this.target;

        switch (kind) {
            case 0: {
                ((VideoViewerFragment) target).dismissOverlay();
                break;
            }
            case 1: {
                ((VideoViewerFragment) target).closeOnError();
                com.hjq.toast.Toaster.show(R.string.chat_panel_camera_video_too_large_toast);
                break;
            }
            default: {
                ((VideoTrimmingFragment) target).closeOnError();
                com.hjq.toast.Toaster.show(R.string.chat_panel_camera_video_too_large_toast);
            }
        }

        return unit;
    }

    public VideoTooLargeAction(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
