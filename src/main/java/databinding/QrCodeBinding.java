package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for qr_code.xml. */
public final class QrCodeBinding implements ViewBinding {
    private final View rootView;

    private QrCodeBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static QrCodeBinding bind(View rootView) {
        return new QrCodeBinding(rootView);
    }
}
