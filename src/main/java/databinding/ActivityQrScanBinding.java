/*
 * Gives typed access to one overlay view under a root the caller has already inflated. bind is the
 * only entry point, so the caller creates the tree itself and passes its root.
 */
package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_qr_scan.xml. */
public final class ActivityQrScanBinding implements ViewBinding {
    /**
     * Stored only so that getRoot can return it.
     */
    private final View rootView;

    public final View graphicOverlay;

    private ActivityQrScanBinding(View rootView, View graphicOverlay) {
        this.rootView = rootView;
        this.graphicOverlay = graphicOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the graphicOverlay id when that child is absent; there is
     * no partial result.
     */
    public static ActivityQrScanBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.graphicOverlay;
            View graphicOverlay = ViewBindings.findChildViewById(rootView, id);
            if (graphicOverlay == null) {
                break missingId;
            }
            return new ActivityQrScanBinding(rootView, graphicOverlay);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
