/*
 * Gives typed access to the single Button in an inflated transaction detail button row. bind finds
 * it beneath the given root and builds the binding, or throws naming the id when it is missing.
 * getRoot returns that root unchanged.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_transaction_item_detail_button.xml. */
public final class RecyclerTransactionItemDetailButtonBinding implements ViewBinding {
    private final View rootView;

    public final Button btnAction;

    private RecyclerTransactionItemDetailButtonBinding(View rootView, Button btnAction) {
        this.rootView = rootView;
        this.btnAction = btnAction;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With one required view, the labeled block has only one exit by break, so a thrown exception
     * always names R.id.btnAction.
     */
    public static RecyclerTransactionItemDetailButtonBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnAction;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            return new RecyclerTransactionItemDetailButtonBinding(rootView, btnAction);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
