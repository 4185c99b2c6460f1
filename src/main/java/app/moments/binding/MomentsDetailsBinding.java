package app.moments.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for moments_details.xml. */
public final class MomentsDetailsBinding implements ViewBinding {
    private final View rootView;

    private MomentsDetailsBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MomentsDetailsBinding bind(View rootView) {
        return new MomentsDetailsBinding(rootView);
    }
}
