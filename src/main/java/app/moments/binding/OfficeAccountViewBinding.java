/*
 * Binds an existing layout_office_account root and exposes its thumbnail ImageView and title
 * TextView; there is no inflate method, so the root must come from an already inflated view.
 */
package app.moments.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_office_account.xml. */
public final class OfficeAccountViewBinding implements ViewBinding {
    private final View rootView;

    public final ImageView officeAccountThumb;

    public final TextView officeAccountTitle;

    /**
     * Private, so the only way to get an instance is bind, which ensures both views are non-null.
     */
    private OfficeAccountViewBinding(View rootView, ImageView officeAccountThumb, TextView officeAccountTitle) {
        this.rootView = rootView;
        this.officeAccountThumb = officeAccountThumb;
        this.officeAccountTitle = officeAccountTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OfficeAccountViewBinding bind(View rootView) {
        // The thumb is looked up before the title, so if both are missing only officeAccountThumb
        // appears in the exception; the exception type is NullPointerException even though the
        // cause is a layout mismatch.
        int id;
        missingId: {
            id = R.id.officeAccountThumb;
            ImageView officeAccountThumb = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountThumb == null) {
                break missingId;
            }
            id = R.id.officeAccountTitle;
            TextView officeAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountTitle == null) {
                break missingId;
            }
            return new OfficeAccountViewBinding(rootView, officeAccountThumb, officeAccountTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
