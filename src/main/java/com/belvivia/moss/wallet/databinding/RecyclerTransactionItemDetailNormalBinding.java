/*
 * Binds an inflated detail row to its content and title TextViews. bind looks for tvContent before
 * tvTitle, so when both are missing the exception names tvContent. It returns a binding only when
 * both exist.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_transaction_item_detail_normal.xml. */
public final class RecyclerTransactionItemDetailNormalBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvContent;

    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which ensures that neither view argument is null.
     */
    private RecyclerTransactionItemDetailNormalBinding(View rootView, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The labeled block gives both null checks one shared exit to the error path below, where id
     * still names the view that failed.
     */
    public static RecyclerTransactionItemDetailNormalBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new RecyclerTransactionItemDetailNormalBinding(rootView, tvContent, tvTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
