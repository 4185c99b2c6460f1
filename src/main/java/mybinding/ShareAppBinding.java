/*
 * Binds the share screen's toolbar, QR image and share button, and also serves as an
 * ActivityShareAppBinding so code typed against that class can use this layout. The constructor
 * hands the root, the same ImageView twice and the button to the superclass, and keeps the toolbar
 * and image in its own fields. bind finds all three views before building the instance and throws
 * naming the first missing id.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import databinding.ActivityShareAppBinding;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for share_app.xml: its QR image is also the shared screen's qrCodeImage and shareQrCodeImage. */
public final class ShareAppBinding extends ActivityShareAppBinding implements ViewBinding {
    /**
     * Own copy of the root, returned by getRoot.
     */
    private final View rootView;

    public final BaseToolbar shareAppToolbar;

    public final ImageView shareAppShowQr;

    /**
     * shareButton gets no field in this class; it only reaches the superclass constructor.
     */
    private ShareAppBinding(View rootView, BaseToolbar shareAppToolbar, ImageView shareAppShowQr, Button shareButton) {
        // The super call must come first in the constructor, so the views go to the superclass
        // before this class's fields are assigned.
        super(rootView, shareAppShowQr, shareAppShowQr, shareButton);
        this.rootView = rootView;
        this.shareAppToolbar = shareAppToolbar;
        this.shareAppShowQr = shareAppShowQr;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ShareAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShareAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareAppBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.shareAppToolbar;
            BaseToolbar shareAppToolbar = ViewBindings.findChildViewById(rootView, id);
            if (shareAppToolbar == null) {
                break missingId;
            }
            id = R.id.shareAppShowQr;
            ImageView shareAppShowQr = ViewBindings.findChildViewById(rootView, id);
            if (shareAppShowQr == null) {
                break missingId;
            }
            id = R.id.shareButton;
            // A view with this id that is not a Button fails the cast here rather than taking the
            // break.
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            return new ShareAppBinding(rootView, shareAppToolbar, shareAppShowQr, shareButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
