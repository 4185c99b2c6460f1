/*
 * Binds the upgrade dialog layout to its five required views: cancel and confirm buttons, a
 * divider, and title and content texts. A binding comes either from inflate, which builds the
 * layout and calls bind, or from bind on a root that is already inflated. bind checks each view in
 * a fixed order and returns no binding unless all five exist.
 */
package wb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for app_upgrade_dialog.xml. */
public final class AppUpgradeDialogBinding implements ViewBinding {
    private final View rootView;

    public final Button cancelButton;

    /**
     * Typed as a plain View, so the binding offers only generic view operations on the divider.
     */
    public final View bottomDivider;

    public final TextView titleText;

    public final TextView contentText;

    public final Button confirmButton;

    private AppUpgradeDialogBinding(View rootView, Button cancelButton, View bottomDivider, TextView titleText, TextView contentText, Button confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.contentText = contentText;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppUpgradeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching so root is its own top view rather than parent;
     * parent still shapes its layout params, and it must be non-null when attachToParent is true.
     */
    public static AppUpgradeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_upgrade_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppUpgradeDialogBinding bind(View rootView) {
        int id;
        // Lookups run cancelButton, bottomDivider, titleText, contentText, confirmButton, and id
        // keeps the one being tried. If titleText is absent, the message names titleText even
        // though the last two were never checked.
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            return new AppUpgradeDialogBinding(rootView, cancelButton, bottomDivider, titleText, contentText, confirmButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
