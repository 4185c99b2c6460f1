package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_share_app.xml. */
public final class ActivityShareAppBinding implements ViewBinding {
    private final View rootView;

    private ActivityShareAppBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityShareAppBinding bind(View rootView) {
        return new ActivityShareAppBinding(rootView);
    }
}
