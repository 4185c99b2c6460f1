/*
 * Binds the local moments preview layout: a ViewPager2, a toolbar, two FrameLayouts and a plain
 * View. Instances come from the inflate overloads or from bind on an existing root. bind needs all
 * five ids present and throws on the first one missing, so fields are never null on a returned
 * binding.
 */
package previewdatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_moments_local_preview.xml. */
public final class ActivityMomentsLocalPreviewBinding implements ViewBinding {
    /**
     * The inflated root handed to bind. getRoot returns it even when the layout was added to a
     * parent.
     */
    private final View rootView;

    public final ViewPager2 viewPager;

    public final BaseToolbar momentsLocalPreviewToolbar;

    public final FrameLayout previewRoot;

    public final FrameLayout flTouchView;

    /**
     * Plain View type, so this id may refer to any view class.
     */
    public final View vBg;

    private ActivityMomentsLocalPreviewBinding(View rootView, ViewPager2 viewPager, BaseToolbar momentsLocalPreviewToolbar, FrameLayout previewRoot, FrameLayout flTouchView, View vBg) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.momentsLocalPreviewToolbar = momentsLocalPreviewToolbar;
        this.previewRoot = previewRoot;
        this.flTouchView = flTouchView;
        this.vBg = vBg;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMomentsLocalPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is false, a non-null parent only supplies LayoutParams to the root. When
     * it is true, parent must be non-null for addView.
     */
    public static ActivityMomentsLocalPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_moments_local_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMomentsLocalPreviewBinding bind(View rootView) {
        int id;
        // Order decides which id the error names. For example, if previewRoot and vBg were both
        // missing, the break at previewRoot leaves id as R.id.previewRoot and vBg is never looked
        // up.
        missingId: {
            id = R.id.viewPager;
            // If the view under this id is not a ViewPager2, the assignment throws
            // ClassCastException rather than breaking out to the missing-view message.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.momentsLocalPreviewToolbar;
            BaseToolbar momentsLocalPreviewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (momentsLocalPreviewToolbar == null) {
                break missingId;
            }
            id = R.id.previewRoot;
            FrameLayout previewRoot = ViewBindings.findChildViewById(rootView, id);
            if (previewRoot == null) {
                break missingId;
            }
            id = R.id.flTouchView;
            FrameLayout flTouchView = ViewBindings.findChildViewById(rootView, id);
            if (flTouchView == null) {
                break missingId;
            }
            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }
            return new ActivityMomentsLocalPreviewBinding(rootView, viewPager, momentsLocalPreviewToolbar, previewRoot, flTouchView, vBg);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
