package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for qr_code.xml. */
public final class QrCodeBinding implements ViewBinding {
    private final View rootView;

    public final FrameLayout qrCard;

    private QrCodeBinding(View rootView, FrameLayout qrCard) {
        this.rootView = rootView;
        this.qrCard = qrCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static QrCodeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.qrCard;
            FrameLayout qrCard = ViewBindings.findChildViewById(rootView, id);
            if (qrCard == null) {
                break missingId;
            }
            return new QrCodeBinding(rootView, qrCard);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
