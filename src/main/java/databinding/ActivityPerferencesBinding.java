/*
 * Wraps an inflated view tree so callers reach its recycler, frame, toolbar and two item views
 * through typed final fields instead of repeated id lookups. Both inflate overloads build the tree
 * and pass its root to bind. bind resolves each required child by id and only then builds the
 * holder through the private constructor. getRoot hands back the same top view, for use as screen
 * content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_perferences.xml. */
public final class ActivityPerferencesBinding implements ViewBinding {
    /**
     * Top of the bound view tree; every other field is a descendant found under it, and getRoot
     * returns this same instance.
     */
    private final View rootView;

    public final RecyclerView preferencesRecycler;

    public final FrameLayout preferencesLayout;

    public final BaseToolbar preferencesToolbar;

    public final CommonItemView preferencesCurrency;

    public final CommonItemView preferencesHideZero;

    /**
     * Private so that instances come only from bind, which has already rejected any null child
     * before this runs.
     */
    private ActivityPerferencesBinding(View rootView, RecyclerView preferencesRecycler, FrameLayout preferencesLayout, BaseToolbar preferencesToolbar, CommonItemView preferencesCurrency, CommonItemView preferencesHideZero) {
        this.rootView = rootView;
        this.preferencesRecycler = preferencesRecycler;
        this.preferencesLayout = preferencesLayout;
        this.preferencesToolbar = preferencesToolbar;
        this.preferencesCurrency = preferencesCurrency;
        this.preferencesHideZero = preferencesHideZero;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater does not apply the root's XML layout parameters
     * against any container. Use the three-argument form when the parent is known.
     */
    public static ActivityPerferencesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand afterwards, so bind
     * receives the layout's own root rather than the parent. parent must be non-null whenever
     * attachToParent is true, because addView is called on it.
     */
    public static ActivityPerferencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_perferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order. Any lookup that returns null jumps past the
     * return, so id still holds the id that failed.
     */
    public static ActivityPerferencesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.preferencesRecycler;
            RecyclerView preferencesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (preferencesRecycler == null) {
                break missingId;
            }
            id = R.id.preferencesLayout;
            FrameLayout preferencesLayout = ViewBindings.findChildViewById(rootView, id);
            if (preferencesLayout == null) {
                break missingId;
            }
            id = R.id.preferencesToolbar;
            BaseToolbar preferencesToolbar = ViewBindings.findChildViewById(rootView, id);
            if (preferencesToolbar == null) {
                break missingId;
            }
            id = R.id.preferencesCurrency;
            CommonItemView preferencesCurrency = ViewBindings.findChildViewById(rootView, id);
            if (preferencesCurrency == null) {
                break missingId;
            }
            id = R.id.preferencesHideZero;
            CommonItemView preferencesHideZero = ViewBindings.findChildViewById(rootView, id);
            if (preferencesHideZero == null) {
                break missingId;
            }
            return new ActivityPerferencesBinding(rootView, preferencesRecycler, preferencesLayout, preferencesToolbar, preferencesCurrency, preferencesHideZero);
        }
        // Example: if the recycler and frame are found but the toolbar is not, id equals
        // R.id.preferencesToolbar here and the message names that resource. Only the first missing
        // view is ever reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
