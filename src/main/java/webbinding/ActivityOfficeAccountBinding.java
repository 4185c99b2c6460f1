package webbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_office_account.xml. */
public final class ActivityOfficeAccountBinding implements ViewBinding {
    private final View rootView;

    private ActivityOfficeAccountBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityOfficeAccountBinding bind(View rootView) {
        return new ActivityOfficeAccountBinding(rootView);
    }
}
