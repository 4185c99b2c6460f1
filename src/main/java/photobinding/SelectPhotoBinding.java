/*
 * Binds a layout's QR scan image and divider view. There are no inflate methods, so callers
 * inflate the layout themselves and pass its root to bind. bind looks up the image, then the
 * divider, and throws naming the first one it cannot find.
 */
package photobinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for select_photo.xml. */
public final class SelectPhotoBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot.
     */
    private final View rootView;

    public final ImageView qrCodeScan;

    public final View qrCodeDivider;

    private SelectPhotoBinding(View rootView, ImageView qrCodeScan, View qrCodeDivider) {
        this.rootView = rootView;
        this.qrCodeScan = qrCodeScan;
        this.qrCodeDivider = qrCodeDivider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SelectPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.qrCodeScan;
            ImageView qrCodeScan = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeScan == null) {
                break missingId;
            }
            id = R.id.qrCodeDivider;
            // Typed as plain View, so any view class with this id is accepted.
            View qrCodeDivider = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeDivider == null) {
                break missingId;
            }
            return new SelectPhotoBinding(rootView, qrCodeScan, qrCodeDivider);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
