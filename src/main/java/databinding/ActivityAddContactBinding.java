/*
 * Gives typed access to the add-contact screen's views: inflate builds the layout and passes its
 * root to bind, which finds six required children by id in a fixed order and keeps them in final
 * fields. The first child not found ends binding with a NullPointerException naming its resource
 * id, so a binding that is returned holds only non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import com.belvivia.moss.base.widget.CopyView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_add_contact.xml. */
public final class ActivityAddContactBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar toolbar;

    public final View search;

    public final TextView pubkey;

    public final CopyView pubkeyCopy;

    public final CommonItemView scan;

    public final ImageView qrCode;

    private ActivityAddContactBinding(View rootView, BaseToolbar toolbar, View search, TextView pubkey, CopyView pubkeyCopy, CommonItemView scan, ImageView qrCode) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.search = search;
        this.pubkey = pubkey;
        this.pubkeyCopy = pubkeyCopy;
        this.scan = scan;
        this.qrCode = qrCode;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAddContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the layout's own root is returned rather than the
     * parent, while the parent still supplies layout params; attaching is then done by hand, and a
     * true flag with a null parent fails in addView.
     */
    public static ActivityAddContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored before its lookup, so after a break the variable still holds the id that
     * was missing; if search is absent, the pubkey, pubkeyCopy, scan and qrCode lookups never run.
     */
    public static ActivityAddContactBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.search;
            View search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }
            id = R.id.pubkey;
            TextView pubkey = ViewBindings.findChildViewById(rootView, id);
            if (pubkey == null) {
                break missingId;
            }
            id = R.id.pubkeyCopy;
            CopyView pubkeyCopy = ViewBindings.findChildViewById(rootView, id);
            if (pubkeyCopy == null) {
                break missingId;
            }
            id = R.id.scan;
            CommonItemView scan = ViewBindings.findChildViewById(rootView, id);
            if (scan == null) {
                break missingId;
            }
            id = R.id.qrCode;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }
            return new ActivityAddContactBinding(rootView, toolbar, search, pubkey, pubkeyCopy, scan, qrCode);
        }
        // getResourceName gives the package:type/entry form, so a missing search view yields a
        // message ending in id/search.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
