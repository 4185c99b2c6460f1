/*
 * Binds a bottom navigation bar and a ViewPager2 found under one layout root. inflate builds the
 * tree and defers to bind, which rejects the tree if either child is missing. A returned instance
 * therefore always has both fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_state.xml. */
public final class ActivityState implements ViewBinding {
    private final View rootView;

    public final BottomNavigationView navView;

    public final ViewPager2 navPager;

    private ActivityState(View rootView, BottomNavigationView navView, ViewPager2 navPager) {
        this.rootView = rootView;
        this.navView = navView;
        this.navPager = navPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form, with no parent and no attachment.
     */
    public static ActivityState inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is created detached and added to parent only when attachToParent is true. parent
     * may be null only when attachToParent is false.
     */
    public static ActivityState inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * navView is checked before navPager, so a layout lacking both reports navView.
     */
    public static ActivityState bind(View rootView) {
        int id;
        missingId: {
            id = R.id.navView;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }
            id = R.id.navPager;
            ViewPager2 navPager = ViewBindings.findChildViewById(rootView, id);
            if (navPager == null) {
                break missingId;
            }
            return new ActivityState(rootView, navView, navPager);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
