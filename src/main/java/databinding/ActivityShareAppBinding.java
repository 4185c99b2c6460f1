/*
 * Holds two image views and a button found under a caller-supplied root and exposes them as final
 * fields. Unlike the other holders, the class is non-final and has a protected constructor, so a
 * subclass can reuse these fields. bind itself always constructs this base type.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_share_app.xml; share_app.xml's binding extends it. */
public class ActivityShareAppBinding implements ViewBinding {
    private final View rootView;

    public final ImageView qrCodeImage;

    public final ImageView shareQrCodeImage;

    public final Button shareButton;

    /**
     * Protected rather than private so subclasses can pass in their own views after checking them.
     */
    protected ActivityShareAppBinding(View rootView, ImageView qrCodeImage, ImageView shareQrCodeImage, Button shareButton) {
        this.rootView = rootView;
        this.qrCodeImage = qrCodeImage;
        this.shareQrCodeImage = shareQrCodeImage;
        this.shareButton = shareButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no inflate overload here, so the root must come from elsewhere. bind fails on the
     * first of qrCodeImage, shareQrCodeImage and shareButton that cannot be found, in that order.
     */
    public static ActivityShareAppBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.qrCodeImage;
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }
            id = R.id.shareQrCodeImage;
            ImageView shareQrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (shareQrCodeImage == null) {
                break missingId;
            }
            id = R.id.shareButton;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            return new ActivityShareAppBinding(rootView, qrCodeImage, shareQrCodeImage, shareButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
