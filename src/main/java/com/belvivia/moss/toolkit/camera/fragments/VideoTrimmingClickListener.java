/*
 * Click listener for the video trimming screen. Kind 0 navigates up through the fragment's
 * navigation controller. Any other kind takes the editor from the fragment's view binding,
 * dismisses the overlay, and then stops the editor.
 */
package com.belvivia.moss.toolkit.camera.fragments;

import android.view.View;

import base.BaseFragment;

import com.belvivia.moss.toolkit.videotrimmer.view.VideoEditor;

import databinding.VideoTrimmingBinding;

public final class VideoTrimmingClickListener implements View.OnClickListener {
    public final int kind;
    
    public final VideoTrimmingFragment fragment;

    @Override
    public final void onClick(View p0) {
        switch (kind) {
            case 0: {
                androidx.navigation.fragment.FragmentNavArgsLazyKt.findNavController(this.fragment).navigateUp();
                return;
            }
            default: {
                VideoTrimmingFragment fragment = this.fragment;
                VideoEditor editor = ((VideoTrimmingBinding) fragment.getBinding()).videoEditor;
                fragment.dismissOverlay();
                editor.stop();
                return;
            }
        }
    }

    public VideoTrimmingClickListener(VideoTrimmingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
