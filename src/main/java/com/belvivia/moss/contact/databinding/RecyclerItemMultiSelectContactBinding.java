/*
 * Binds a multi-select contact row and exposes its six child views. bind looks them up one after
 * another under the root, stops at the first one missing and throws naming that id. Only when all
 * six are found does it build the binding, so no field is ever null.
 */
package com.belvivia.moss.contact.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_multi_select_contact.xml. */
public final class RecyclerItemMultiSelectContactBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvProfile;

    public final TextView tvAlias;

    public final TextView tvChecked;

    public final ImageView ivAvatar;

    public final TextView tvName;

    public final ConstraintLayout clRoot;

    /**
     * Fields keep the argument order. The private constructor is reached only through bind, after
     * every lookup has succeeded.
     */
    private RecyclerItemMultiSelectContactBinding(View rootView, TextView tvProfile, TextView tvAlias, TextView tvChecked, ImageView ivAvatar, TextView tvName, ConstraintLayout clRoot) {
        this.rootView = rootView;
        this.tvProfile = tvProfile;
        this.tvAlias = tvAlias;
        this.tvChecked = tvChecked;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.clRoot = clRoot;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMultiSelectContactBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup, so on a break it names the view that failed. For
        // example, with tvAlias and clRoot both absent, the message names tvAlias, the earlier of
        // the two.
        missingId: {
            id = R.id.tvProfile;
            TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvProfile == null) {
                break missingId;
            }
            id = R.id.tvAlias;
            TextView tvAlias = ViewBindings.findChildViewById(rootView, id);
            if (tvAlias == null) {
                break missingId;
            }
            id = R.id.tvChecked;
            TextView tvChecked = ViewBindings.findChildViewById(rootView, id);
            if (tvChecked == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // clRoot is searched only among the root's children, so a root view that itself
            // carries this id does not count and still ends in the exception.
            id = R.id.clRoot;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }
            return new RecyclerItemMultiSelectContactBinding(rootView, tvProfile, tvAlias, tvChecked, ivAvatar, tvName, clRoot);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
