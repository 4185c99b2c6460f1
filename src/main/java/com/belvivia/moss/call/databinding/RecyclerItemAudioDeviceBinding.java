package com.belvivia.moss.call.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_audio_device.xml. */
public final class RecyclerItemAudioDeviceBinding implements ViewBinding {
    private final View rootView;

    private RecyclerItemAudioDeviceBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemAudioDeviceBinding bind(View rootView) {
        return new RecyclerItemAudioDeviceBinding(rootView);
    }
}
