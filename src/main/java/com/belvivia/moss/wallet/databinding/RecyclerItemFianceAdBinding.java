/*
 * Gives typed access to the image and text of an inflated ad row. bind checks for the image first
 * and then the text. It builds the binding only when both exist, and otherwise throws with the
 * name of the first missing view.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_fiance_ad.xml. */
public final class RecyclerItemFianceAdBinding implements ViewBinding {
    private final View rootView;

    public final ImageView adImage;

    public final TextView adText;

    private RecyclerItemFianceAdBinding(View rootView, ImageView adImage, TextView adText) {
        this.rootView = rootView;
        this.adImage = adImage;
        this.adText = adText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Example: if adImage is found but adText is not, id was last set to R.id.adText, so the
     * exception names that view and the found adImage is dropped.
     */
    public static RecyclerItemFianceAdBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.adImage;
            ImageView adImage = ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) {
                break missingId;
            }
            id = R.id.adText;
            TextView adText = ViewBindings.findChildViewById(rootView, id);
            if (adText == null) {
                break missingId;
            }
            return new RecyclerItemFianceAdBinding(rootView, adImage, adText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
