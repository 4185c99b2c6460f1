/*
 * Binds a key display row made of a text showing the key and two image views beside it. Unlike the
 * other inflate methods in this document, inflate here adds the layout straight into the given
 * parent and then binds on that parent. getRoot therefore returns the parent, not a view made by
 * this layout, and the three children are searched for inside it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for private_key_view.xml. */
public final class PrivateKeyViewBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivEyePrivateKey;

    public final TextView etPrivateKey;

    public final ImageView ivCopyPrivateKey;

    private PrivateKeyViewBinding(View rootView, ImageView ivEyePrivateKey, TextView etPrivateKey, ImageView ivCopyPrivateKey) {
        this.rootView = rootView;
        this.ivEyePrivateKey = ivEyePrivateKey;
        this.etPrivateKey = etPrivateKey;
        this.ivCopyPrivateKey = ivCopyPrivateKey;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the inflated views to parent at once, and
     * bind then searches parent itself, so parent must be non-null for the lookups to find
     * anything.
     */
    public static PrivateKeyViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.private_key_view, parent);
        return bind(parent);
    }

    public static PrivateKeyViewBinding bind(View rootView) {
        int id;
        // Lookups run eye icon, key text, copy icon; the first one absent ends the block, and its
        // id names the error.
        missingId: {
            id = R.id.ivEyePrivateKey;
            ImageView ivEyePrivateKey = ViewBindings.findChildViewById(rootView, id);
            if (ivEyePrivateKey == null) {
                break missingId;
            }
            id = R.id.etPrivateKey;
            TextView etPrivateKey = ViewBindings.findChildViewById(rootView, id);
            if (etPrivateKey == null) {
                break missingId;
            }
            id = R.id.ivCopyPrivateKey;
            ImageView ivCopyPrivateKey = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyPrivateKey == null) {
                break missingId;
            }
            return new PrivateKeyViewBinding(rootView, ivEyePrivateKey, etPrivateKey, ivCopyPrivateKey);
        }
        // The message carries the full resource name of the missing id, resolved through the
        // root's resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
