/*
 * Wraps pay_in.xml. The constructor is private, so bind is the only way in, and there is no
 * inflate method: the caller must already hold an inflated root. bind finds one required
 * FrameLayout and throws if it is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for pay_in.xml. */
public final class PayInBinding implements ViewBinding {
    private final View rootView;

    public final FrameLayout captureLayout;

    private PayInBinding(View rootView, FrameLayout captureLayout) {
        this.rootView = rootView;
        this.captureLayout = captureLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PayInBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.captureLayout;
            FrameLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
            if (captureLayout == null) {
                break missingId;
            }
            return new PayInBinding(rootView, captureLayout);
        }
        // Reached only through the break, when id still holds R.id.captureLayout. getResourceName
        // throws Resources.NotFoundException instead if the id has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
