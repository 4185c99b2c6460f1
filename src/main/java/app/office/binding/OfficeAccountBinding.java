package app.office.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for office_account.xml. */
public final class OfficeAccountBinding implements ViewBinding {
    private final View rootView;

    private OfficeAccountBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OfficeAccountBinding bind(View rootView) {
        return new OfficeAccountBinding(rootView);
    }
}
