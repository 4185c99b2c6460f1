package com.belvivia.moss.media_preview;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import orzs.faawt.ckj_20260322175801.R;

import com.belvivia.moss.App;
import com.belvivia.moss.sdk.MossSdk;

import app.media.DefaultImageEngine;
import app.media.ImageLoaderConfig;

import selection.SelectionOptions;

public final class PickerOpenClickListener implements View.OnClickListener {
    public final SelectPhotoBottomSheet fragment;
    public final boolean multiSelect;
    public final boolean withCustom;
    public final ImageLoaderConfig customInjector;

    public PickerOpenClickListener(SelectPhotoBottomSheet fragment, boolean multiSelect, boolean withCustom, ImageLoaderConfig customInjector) {
        this.fragment = fragment;
        this.multiSelect = multiSelect;
        this.withCustom = withCustom;
        this.customInjector = customInjector;
    }

    @Override
    public final void onClick(View view) {
        App app = MossSdk.app;
        // While a session is active, the picker is blocked and only a toast is shown.
        if (MossSdk.isSessionActive())
            com.hjq.toast.p_2.b(R.string.video_call_toast_feature_block);
        else {
            SelectPhotoBottomSheet frag = fragment;
            com.luck.picture.lib.basic.k0_2 selector = new com.luck.picture.lib.basic.k0_2(frag.getActivity(), frag);
            com.luck.picture.lib.basic.c0_2 config = new com.luck.picture.lib.basic.c0_2(selector);
            DefaultImageEngine engine = new DefaultImageEngine();
            SelectionOptions options = config.a;
            options.imageEngine = engine;
            options.previewEnabled = true;
            // One flag sets both multiple select and quick select, so the two always match.
            options.multipleSelect = options.quickSelect = multiSelect;
            options.systemPicker = true;
            boolean custom = withCustom;
            // The custom loader config is used only when withCustom is true; otherwise it is
            // cleared to null.
            options.loaderConfig = custom ? customInjector : null;
            options.interceptListener = new androidx.media3.extractor.flv.b_2(26);
            PhotoPickResultHandler listener = new PhotoPickResultHandler(frag);
            // Nothing opens while this guard returns true, and no toast is shown in that case.
            if (!com.luck.picture.lib.utils.f_2.a()) {
                Activity activity = selector.a.get();
                // The selector holds its activity by weak reference, which may already be cleared.
                if (activity == null) throw new NullPointerException("Activity cannot be null");
                options.resultCallbackEnabled = true;
                options.resultListener = listener;
                FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
                FragmentManager fm = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
                if (fm == null) throw new NullPointerException("FragmentManager cannot be null");
                String str = "b";
                // 先移除已存在的同名 Fragment
                Fragment existing = fm.findFragmentByTag(str);
                if (existing != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(existing);
                    transaction.commit();
                }
                com.luck.picture.lib.b_2 pictureFragment = new com.luck.picture.lib.b_2();
                FragmentTransaction transaction = fm.beginTransaction();
                final int containerId = android.R.id.content;
                int backStack = 1;
                // The picker is added over android.R.id.content and put on the back stack under
                // the same tag, so back closes it.
                transaction.add(containerId, pictureFragment, str);
                transaction.addToBackStack(str);
                transaction.commit();
            }
        }
    }
}
