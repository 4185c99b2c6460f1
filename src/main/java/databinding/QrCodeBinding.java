/*
 * Gives typed access to the six views of the QR code layout: a card container, a back image, a
 * name text, the code image, and two text actions. Both inflate methods create the root and hand
 * it to bind. bind looks up each view in order and returns a binding only when all six exist,
 * otherwise throwing with the first missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for qr_code.xml. */
public final class QrCodeBinding implements ViewBinding {
    private final View rootView;

    public final FrameLayout qrCard;

    public final ImageView back;

    public final TextView tvName;

    public final ImageView ivQrCode;

    public final TextView scan;

    public final TextView save;

    /**
     * Private so that instances only come from bind, which has already checked every argument for
     * null.
     */
    private QrCodeBinding(View rootView, FrameLayout qrCard, ImageView back, TextView tvName, ImageView ivQrCode,
            TextView scan, TextView save) {
        this.rootView = rootView;
        this.qrCard = qrCard;
        this.back = back;
        this.tvName = tvName;
        this.ivQrCode = ivQrCode;
        this.scan = scan;
        this.save = save;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static QrCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so parent only supplies layout params, then adds the root itself
     * when asked; a true attachToParent needs a non-null parent.
     */
    public static QrCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works for a root from either inflate method or one the caller inflated elsewhere, as long as
     * all six ids sit below it.
     */
    public static QrCodeBinding bind(View rootView) {
        int id;
        missingId: {
            // Order of checks fixes which id is reported. For example, a layout missing both scan
            // and save throws for scan, since scan is checked before save.
            id = R.id.qrCard;
            FrameLayout qrCard = ViewBindings.findChildViewById(rootView, id);
            if (qrCard == null) {
                break missingId;
            }
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }
            id = R.id.scan;
            TextView scan = ViewBindings.findChildViewById(rootView, id);
            if (scan == null) {
                break missingId;
            }
            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            // Only reached after six successful lookups, so none of the fields can be null.
            return new QrCodeBinding(rootView, qrCard, back, tvName, ivQrCode, scan, save);
        }
        // id holds the failed lookup, which getResourceName turns into a readable name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
