package scanbinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_qr_scan.xml. */
public final class ActivityQrScanBinding implements ViewBinding {
    private final View rootView;

    public final FrameLayout permissionLayout;

    public final FrameLayout scanLayout;

    private ActivityQrScanBinding(View rootView, FrameLayout permissionLayout, FrameLayout scanLayout) {
        this.rootView = rootView;
        this.permissionLayout = permissionLayout;
        this.scanLayout = scanLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityQrScanBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.permissionLayout;
            FrameLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }
            id = R.id.scanLayout;
            FrameLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanLayout == null) {
                break missingId;
            }
            return new ActivityQrScanBinding(rootView, permissionLayout, scanLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
