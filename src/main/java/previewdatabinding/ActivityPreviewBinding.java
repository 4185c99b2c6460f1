/*
 * Binds the three views of the activity_preview layout to typed fields. inflate builds the layout
 * without attaching it, adds it to parent only when asked, then hands the root to bind. bind looks
 * up each required child by id in a fixed order and either returns a binding holding all three or
 * throws an exception naming the first id it could not find. The fields are final and set once, so
 * a binding stays tied to the view tree it was built from.
 */
package previewdatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_preview.xml. */
public final class ActivityPreviewBinding implements ViewBinding {
    private final View rootView;

    public final ViewPager2 viewPager;

    public final FrameLayout flTouchView;

    public final View vBg;

    private ActivityPreviewBinding(View rootView, ViewPager2 viewPager, FrameLayout flTouchView, View vBg) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.flTouchView = flTouchView;
        this.vBg = vBg;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attachment happens below only when attachToParent is
        // set, so parent must be non-null in that case or addView throws.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPreviewBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view that failed; if
        // viewPager is found but flTouchView is not, the exception reports flTouchView's resource
        // name.
        missingId: {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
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
            return new ActivityPreviewBinding(rootView, viewPager, flTouchView, vBg);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
