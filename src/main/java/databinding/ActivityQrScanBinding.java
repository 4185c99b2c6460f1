package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_qr_scan.xml. */
public final class ActivityQrScanBinding implements ViewBinding {
    private final View rootView;

    private ActivityQrScanBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityQrScanBinding bind(View rootView) {
        return new ActivityQrScanBinding(rootView);
    }
}
