/*
 * Wraps an inflated ad item layout and exposes its image and text views, found under a
 * ConstraintLayout root, as final fields. bind checks three child IDs in a fixed order and throws
 * on the first one that is absent. getRoot returns the root layout.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import orzs.faawt.ckj_20260322175801.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 广告项绑定
 */
public final class AdItemBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;
    /** 广告图片 */
    public final AppCompatImageView adImage;
    /** 广告文字 */
    public final TextView adText;

    public AdItemBinding(ConstraintLayout rootLayout, AppCompatImageView adImage,
            TextView adText) {
        this.rootLayout = rootLayout;
        this.adImage = adImage;
        this.adText = adText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Casts the root before any lookup, so a root that is not a ConstraintLayout fails with
     * ClassCastException instead of the missing-view message.
     */
    public static AdItemBinding bind(View rootView) {
        // 依次查找必需视图，缺失时跳出并按其 ID 抛出异常
        int id;
        missingId: {
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.iv_ad;
            AppCompatImageView adImage = ViewBindings.findChildViewById(rootView,
                R.id.iv_ad);
            if (adImage == null) {
                break missingId;
            }

            // The arrow must be present or bind throws, but the constructor takes no arrow, so
            // callers reach it only through getRoot.
            id = R.id.iv_ad_arrow;
            AppCompatImageView adArrow = ViewBindings.findChildViewById(rootView,
                R.id.iv_ad_arrow);
            if (adArrow == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            TextView adText = ViewBindings.findChildViewById(rootView, R.id.tv_ad);
            if (adText == null) {
                break missingId;
            }

            return new AdItemBinding(rootLayout, adImage, adText);
        }
        // id still holds the ID set just before the failed lookup; for example, a missing tv_ad
        // reports the resource name of R.id.tv_ad.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
