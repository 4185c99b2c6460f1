/*
 * Holds typed references to six views of the editor layout: the video container, a media3
 * PlayerView, the controls frame, the timeline, the range seek bar and the trim progress bar.
 * inflate attaches the layout straight into parent and then binds parent itself, so the root of
 * this binding is the host view, not an inflated root. bind checks the views in a fixed order and
 * throws at the first missing one.
 */
package com.belvivia.moss.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.toolkit.videotrimmer.view.RangeSeekBarView;
import com.belvivia.moss.toolkit.videotrimmer.view.TimeLineView;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_video_editor.xml (merged into the editor view). */
public final class LayoutVideoEditorBinding implements ViewBinding {
    private final View rootView;

    public final FrameLayout videoContainer;

    public final PlayerView playerView;

    public final FrameLayout controlsView;

    public final TimeLineView timeLineView;

    public final RangeSeekBarView rangeSeekBar;

    public final ProgressBar trimProgress;

    private LayoutVideoEditorBinding(View rootView, FrameLayout videoContainer, PlayerView playerView,
            FrameLayout controlsView, TimeLineView timeLineView, RangeSeekBarView rangeSeekBar, ProgressBar trimProgress) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.playerView = playerView;
        this.controlsView = controlsView;
        this.timeLineView = timeLineView;
        this.rangeSeekBar = rangeSeekBar;
        this.trimProgress = trimProgress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutVideoEditorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a parent and no attach flag, the inflater attaches the inflated views to parent, as
        // a layout whose root merges into its host needs. parent must not be null, because it
        // becomes the root passed to bind.
        inflater.inflate(R.layout.layout_video_editor, parent);
        return bind(parent);
    }

    /**
     * Searches below rootView for each ID, so rootView is the host the layout was merged into.
     */
    public static LayoutVideoEditorBinding bind(View rootView) {
        int id;
        // Every lookup that returns null leaves this block early, so id still names the missing
        // view when the exception below is built.
        missingId: {
            id = R.id.videoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.controlsView;
            FrameLayout controlsView = ViewBindings.findChildViewById(rootView, id);
            if (controlsView == null) {
                break missingId;
            }
            id = R.id.timeLineView;
            TimeLineView timeLineView = ViewBindings.findChildViewById(rootView, id);
            if (timeLineView == null) {
                break missingId;
            }
            id = R.id.rangeSeekBar;
            RangeSeekBarView rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekBar == null) {
                break missingId;
            }
            id = R.id.trimProgress;
            ProgressBar trimProgress = ViewBindings.findChildViewById(rootView, id);
            if (trimProgress == null) {
                break missingId;
            }
            return new LayoutVideoEditorBinding(rootView, videoContainer, playerView, controlsView, timeLineView,
                    rangeSeekBar, trimProgress);
        }
        // The message names the view by its resource entry, for example one ending in
        // id/trimProgress when the progress bar is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
