/*
 * Connects the activity_new_friends layout to four views: a toolbar, a search TextView, a
 * ViewPager2 and a TabLayout. inflate creates the tree without attaching, and bind requires all
 * four ids beneath the root. Both inflate overloads end in bind, so every path performs the same
 * checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.google.android.material.tabs.TabLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_new_friends.xml. */
public final class ActivityNewFriendsBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar toolbar;

    public final TextView search;

    public final ViewPager2 pager;

    public final TabLayout tab;

    /**
     * Only bind calls this constructor, after every lookup returned non-null.
     */
    private ActivityNewFriendsBinding(View rootView, BaseToolbar toolbar, TextView search, ViewPager2 pager, TabLayout tab) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.search = search;
        this.pager = pager;
        this.tab = tab;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityNewFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView below so that bind sees the inflated root rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_new_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewFriendsBinding bind(View rootView) {
        int id;
        // Order matters only for reporting: a layout lacking both search and tab reports search,
        // the earlier lookup.
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.search;
            TextView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.tab;
            // The cast fails at run time with ClassCastException if the view with this id is not a
            // TabLayout.
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }
            return new ActivityNewFriendsBinding(rootView, toolbar, search, pager, tab);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
