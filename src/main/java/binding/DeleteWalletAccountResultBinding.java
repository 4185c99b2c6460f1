/*
 * Connects the delete_wallet_account_result layout to a toolbar, a result image, a result text and
 * a button. The inflate overloads create the tree and forward its root to bind. bind requires all
 * four ids below the root and otherwise throws, naming the first id it failed to find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for delete_wallet_account_result.xml. */
public final class DeleteWalletAccountResultBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar toolbar;

    public final ImageView ivResult;

    public final TextView tvResult;

    public final Button btnDelete;

    private DeleteWalletAccountResultBinding(View rootView, BaseToolbar toolbar, ImageView ivResult, TextView tvResult, Button btnDelete) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivResult = ivResult;
        this.tvResult = tvResult;
        this.btnDelete = btnDelete;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToParent false, so addView is skipped.
     */
    public static DeleteWalletAccountResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeleteWalletAccountResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value on the layout root, which bind
        // needs as its search root.
        View root = inflater.inflate(R.layout.delete_wallet_account_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeleteWalletAccountResultBinding bind(View rootView) {
        int id;
        // Lookup order is toolbar, ivResult, tvResult, btnDelete; the labeled break leaves id on
        // the first one that returned null.
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.ivResult;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }
            id = R.id.tvResult;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }
            id = R.id.btnDelete;
            // The cast accepts Button or any subclass; a view of another class with this id throws
            // ClassCastException.
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            return new DeleteWalletAccountResultBinding(rootView, toolbar, ivResult, tvResult, btnDelete);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
