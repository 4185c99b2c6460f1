/*
 * Binds a LinearLayout row holding an icon and a title view, so callers reach both through fields.
 * bind looks the icon up first, then the title, and fails with a NullPointerException naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.CommonItemView;

import orzs.faawt.ckj_20260322175801.R;

public final class BurnCustomItemBinding implements ViewBinding {
    public final CommonItemView burnTitle;
    public final ImageView burnIcon;
    public final LinearLayout rootLayout;

    public BurnCustomItemBinding(LinearLayout rootLayout, ImageView burnIcon, CommonItemView burnTitle) {
        this.rootLayout = rootLayout;
        this.burnIcon = burnIcon;
        this.burnTitle = burnTitle;
    }

    public static BurnCustomItemBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // instead.
        LinearLayout root = (LinearLayout) view;
        // viewId tracks the id last searched for, so the message names the missing view.
        int viewId = R.id.recycler_item_burn_custom_icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (icon != null) {
            viewId = R.id.recycler_item_burn_custom_title;
            CommonItemView title = (CommonItemView) ViewBindings.findChildViewById(view, viewId);
            if (title != null) {
                return new BurnCustomItemBinding(root, icon, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
