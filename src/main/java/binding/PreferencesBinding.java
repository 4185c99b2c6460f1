package binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for preferences.xml. */
public final class PreferencesBinding implements ViewBinding {
    private final View rootView;

    private PreferencesBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PreferencesBinding bind(View rootView) {
        return new PreferencesBinding(rootView);
    }
}
