/*
 * Binds a profile moments tile, holding the video overlay and the preview image. The constructor
 * looks both up with findViewById, so bind never throws on a missing view.
 */
package com.belvivia.moss.contact.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_profile_moments.xml. */
public final class RecyclerItemProfileMomentsBinding implements ViewBinding {
    private final View rootView;

    /** Video overlay shown over a video moment. */
    public final View layMomentVideo;

    /** The moment preview image. */
    public final LottieAnimationView ivMomentImage;

    private RecyclerItemProfileMomentsBinding(View rootView) {
        this.rootView = rootView;
        // Either lookup yields null when the layout has no such id, so both fields may be null.
        this.layMomentVideo = rootView.findViewById(R.id.lay_moment_video);
        this.ivMomentImage = rootView.findViewById(R.id.iv_moment_image);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemProfileMomentsBinding bind(View rootView) {
        return new RecyclerItemProfileMomentsBinding(rootView);
    }
}
