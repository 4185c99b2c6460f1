/*
 * Holds typed references to five views of the fragment_capture layout: a camera PreviewView, two
 * ImageViews, a TextView and a CaptureButton. inflate creates the layout and hands its root to
 * bind. bind looks up each view by ID in a fixed order and throws at the first one it can't find,
 * so a binding exists only with all five views present.
 */
package com.belvivia.moss.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.toolkit.camera.widget.CaptureButton;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_capture.xml. */
public final class FragmentCaptureBinding implements ViewBinding {
    private final View rootView;

    public final PreviewView viewFinder;

    public final ImageView buttonClose;

    public final TextView textCaptureTips;

    public final CaptureButton captureButton;

    public final ImageView buttonSwitchLens;

    private FragmentCaptureBinding(View rootView, PreviewView viewFinder, ImageView buttonClose,
            TextView textCaptureTips, CaptureButton captureButton, ImageView buttonSwitchLens) {
        this.rootView = rootView;
        this.viewFinder = viewFinder;
        this.buttonClose = buttonClose;
        this.textCaptureTips = textCaptureTips;
        this.captureButton = captureButton;
        this.buttonSwitchLens = buttonSwitchLens;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCaptureBinding bind(View rootView) {
        // id holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // The labelled block holds the success path. Any lookup that returns null breaks out of
        // it, which skips the constructor and falls through to the exception below.
        missingId: {
            id = R.id.viewFinder;
            PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }
            id = R.id.buttonClose;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.textCaptureTips;
            TextView textCaptureTips = ViewBindings.findChildViewById(rootView, id);
            if (textCaptureTips == null) {
                break missingId;
            }
            id = R.id.captureButton;
            CaptureButton captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }
            id = R.id.buttonSwitchLens;
            ImageView buttonSwitchLens = ViewBindings.findChildViewById(rootView, id);
            if (buttonSwitchLens == null) {
                break missingId;
            }
            return new FragmentCaptureBinding(rootView, viewFinder, buttonClose, textCaptureTips, captureButton,
                    buttonSwitchLens);
        }
        // The numeric ID is turned into its resource name for the message. For example, a layout
        // without the close button reports a name ending in id/buttonClose.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
