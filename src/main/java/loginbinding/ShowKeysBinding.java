/*
 * Gives typed access to the key display layout: a next button, title and public-key TextViews, a
 * CopyView for the public key and a PrivateKeyView. inflate builds R.layout.show_keys and passes
 * the root to bind. bind resolves the five children in declaration order and throws a
 * NullPointerException naming the first absent id.
 */
package loginbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.CopyView;
import com.belvivia.moss.base.widget.PrivateKeyView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for show_keys.xml. */
public final class ShowKeysBinding implements ViewBinding {
    private final View rootView;

    public final Button btnNext;

    public final TextView etPublicKey;

    public final CopyView ivCopyPublicKey;

    public final TextView tvTitle;

    public final PrivateKeyView vPrivateKey;

    private ShowKeysBinding(View rootView, Button btnNext, TextView etPublicKey, CopyView ivCopyPublicKey, TextView tvTitle, PrivateKeyView vPrivateKey) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etPublicKey = etPublicKey;
        this.ivCopyPublicKey = ivCopyPublicKey;
        this.tvTitle = tvTitle;
        this.vPrivateKey = vPrivateKey;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ShowKeysBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; the root joins parent through addView only when attachToParent is
     * true, and a null parent then throws.
     */
    public static ShowKeysBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.show_keys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup must succeed. For example, a layout lacking only vPrivateKey passes the first
     * four checks and fails on the last, with id holding R.id.vPrivateKey.
     */
    public static ShowKeysBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.etPublicKey;
            TextView etPublicKey = ViewBindings.findChildViewById(rootView, id);
            if (etPublicKey == null) {
                break missingId;
            }
            id = R.id.ivCopyPublicKey;
            CopyView ivCopyPublicKey = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyPublicKey == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.vPrivateKey;
            PrivateKeyView vPrivateKey = ViewBindings.findChildViewById(rootView, id);
            if (vPrivateKey == null) {
                break missingId;
            }
            return new ShowKeysBinding(rootView, btnNext, etPublicKey, ivCopyPublicKey, tvTitle, vPrivateKey);
        }
        // The id left by the last attempted lookup is turned into its full resource name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
