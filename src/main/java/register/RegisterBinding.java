package register;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for register.xml. */
public final class RegisterBinding implements ViewBinding {
    private final View rootView;

    private RegisterBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RegisterBinding bind(View rootView) {
        return new RegisterBinding(rootView);
    }
}
