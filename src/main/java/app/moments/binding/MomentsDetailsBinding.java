/*
 * Binds an existing moments_details root and exposes its inputPanel LinearLayout; there is no
 * inflate method, so the caller must supply a root that already holds that child.
 */
package app.moments.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for moments_details.xml. */
public final class MomentsDetailsBinding implements ViewBinding {
    private final View rootView;

    public final LinearLayout inputPanel;

    private MomentsDetailsBinding(View rootView, LinearLayout inputPanel) {
        this.rootView = rootView;
        this.inputPanel = inputPanel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MomentsDetailsBinding bind(View rootView) {
        // bind either returns a binding with a non-null inputPanel or throws NullPointerException
        // naming inputPanel's resource; it never returns null.
        int id;
        missingId: {
            id = R.id.inputPanel;
            LinearLayout inputPanel = ViewBindings.findChildViewById(rootView, id);
            if (inputPanel == null) {
                break missingId;
            }
            return new MomentsDetailsBinding(rootView, inputPanel);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
