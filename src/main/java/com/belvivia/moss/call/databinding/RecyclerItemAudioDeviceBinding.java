package com.belvivia.moss.call.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_audio_device.xml. */
public final class RecyclerItemAudioDeviceBinding implements ViewBinding {
    private final View rootView;

    public final TextView audioDevice;

    private RecyclerItemAudioDeviceBinding(View rootView, TextView audioDevice) {
        this.rootView = rootView;
        this.audioDevice = audioDevice;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemAudioDeviceBinding bind(View rootView) {
        int id = R.id.audioDevice;
        TextView audioDevice = ViewBindings.findChildViewById(rootView, id);
        if (audioDevice == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new RecyclerItemAudioDeviceBinding(rootView, audioDevice);
    }
}
