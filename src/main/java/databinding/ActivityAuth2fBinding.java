/*
 * Binds the two-factor screen's six required views: inflate creates the layout without attaching
 * it, optionally adds it to a parent, and bind resolves the children in the order tvAuthQrExpired,
 * auth2fToolbar, ivCopyAuth2f, tvAuth2fNext, tv2faCode, ivAuth2fQr. The first null result stops
 * the walk and raises a NullPointerException carrying that child's resource name.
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
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_auth2f.xml. */
public final class ActivityAuth2fBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvAuthQrExpired;

    public final BaseToolbar auth2fToolbar;

    public final ImageView ivCopyAuth2f;

    public final TextView tvAuth2fNext;

    /**
     * Declared as plain View, so its lookup has no narrower cast and any view class under that id
     * passes.
     */
    public final View tv2faCode;

    public final ImageView ivAuth2fQr;

    private ActivityAuth2fBinding(View rootView, TextView tvAuthQrExpired, BaseToolbar auth2fToolbar, ImageView ivCopyAuth2f, TextView tvAuth2fNext, View tv2faCode, ImageView ivAuth2fQr) {
        this.rootView = rootView;
        this.tvAuthQrExpired = tvAuthQrExpired;
        this.auth2fToolbar = auth2fToolbar;
        this.ivCopyAuth2f = ivCopyAuth2f;
        this.tvAuth2fNext = tvAuth2fNext;
        this.tv2faCode = tv2faCode;
        this.ivAuth2fQr = ivAuth2fQr;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; the caller must place the returned
     * root itself.
     */
    public static ActivityAuth2fBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached; if attachToParent is true it is added with
     * addView, so parent must then be non-null.
     */
    public static ActivityAuth2fBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_auth2f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A labelled block replaces nested ifs: each failed null check breaks to the shared error path
     * below, and success returns from inside the block, so the throw runs only when some child is
     * missing.
     */
    public static ActivityAuth2fBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvAuthQrExpired;
            TextView tvAuthQrExpired = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthQrExpired == null) {
                break missingId;
            }
            id = R.id.auth2fToolbar;
            BaseToolbar auth2fToolbar = ViewBindings.findChildViewById(rootView, id);
            if (auth2fToolbar == null) {
                break missingId;
            }
            id = R.id.ivCopyAuth2f;
            ImageView ivCopyAuth2f = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyAuth2f == null) {
                break missingId;
            }
            id = R.id.tvAuth2fNext;
            TextView tvAuth2fNext = ViewBindings.findChildViewById(rootView, id);
            if (tvAuth2fNext == null) {
                break missingId;
            }
            id = R.id.tv2faCode;
            View tv2faCode = ViewBindings.findChildViewById(rootView, id);
            if (tv2faCode == null) {
                break missingId;
            }
            id = R.id.ivAuth2fQr;
            ImageView ivAuth2fQr = ViewBindings.findChildViewById(rootView, id);
            if (ivAuth2fQr == null) {
                break missingId;
            }
            return new ActivityAuth2fBinding(rootView, tvAuthQrExpired, auth2fToolbar, ivCopyAuth2f, tvAuth2fNext, tv2faCode, ivAuth2fQr);
        }
        // If the id were absent from the resources, getResourceName would throw
        // Resources.NotFoundException before the NullPointerException is built.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
