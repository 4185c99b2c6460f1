/*
 * Gives typed access to the eleven views of activity_create_moments: an edit toolbar, two text
 * inputs, two nested scroll views, a recycler, a delete area with its text and icon, and two plain
 * views. The one-argument inflate forwards with no parent; the three-argument one inflates
 * detached and optionally attaches, and both end in bind. bind resolves every view in a fixed
 * order and builds the binding only when all are present; otherwise it throws naming the first
 * missing id.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseEditToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_create_moments.xml. */
public final class ActivityCreateMomentsBinding implements ViewBinding {
    private final View rootView;

    public final BaseEditToolbar createMomentsToolbar;

    /**
     * createMomentsInput and contentInput are both EditText under separate ids; bind fails unless
     * the layout has both.
     */
    public final EditText createMomentsInput;

    /**
     * createMomentsScroll and scrollView are likewise two distinct NestedScrollViews, both
     * required.
     */
    public final NestedScrollView createMomentsScroll;

    public final RecyclerView createMomentsRecycler;

    /**
     * The delete area is bound as its container plus its text and icon, and all three must exist
     * for bind to succeed.
     */
    public final FrameLayout createMomentsMediaDeleteLayout;

    public final TextView createMomentsMediaDelete;

    public final ImageView createMomentsMediaDeleteIcon;

    public final View mediaView;

    public final EditText contentInput;

    public final NestedScrollView scrollView;

    public final View bottomSpace;

    /**
     * Private, so only bind builds instances; its arguments follow the same order as the lookups.
     */
    private ActivityCreateMomentsBinding(View rootView, BaseEditToolbar createMomentsToolbar, EditText createMomentsInput, NestedScrollView createMomentsScroll, RecyclerView createMomentsRecycler, FrameLayout createMomentsMediaDeleteLayout, TextView createMomentsMediaDelete, ImageView createMomentsMediaDeleteIcon, View mediaView, EditText contentInput, NestedScrollView scrollView, View bottomSpace) {
        this.rootView = rootView;
        this.createMomentsToolbar = createMomentsToolbar;
        this.createMomentsInput = createMomentsInput;
        this.createMomentsScroll = createMomentsScroll;
        this.createMomentsRecycler = createMomentsRecycler;
        this.createMomentsMediaDeleteLayout = createMomentsMediaDeleteLayout;
        this.createMomentsMediaDelete = createMomentsMediaDelete;
        this.createMomentsMediaDeleteIcon = createMomentsMediaDeleteIcon;
        this.mediaView = mediaView;
        this.contentInput = contentInput;
        this.scrollView = scrollView;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so no parent applies layout params to the root, and nothing is attached.
     */
    public static ActivityCreateMomentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCreateMomentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater; the optional add below keeps bind working on the layout
        // root, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_create_moments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id first, so a break leaves id naming the missing view, and later
     * views are not searched. Example: if the first seven views are found but mediaView is
     * missing, the exception names R.id.mediaView and contentInput is never looked up.
     */
    public static ActivityCreateMomentsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.createMomentsToolbar;
            BaseEditToolbar createMomentsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (createMomentsToolbar == null) {
                break missingId;
            }
            id = R.id.createMomentsInput;
            EditText createMomentsInput = ViewBindings.findChildViewById(rootView, id);
            if (createMomentsInput == null) {
                break missingId;
            }
            id = R.id.createMomentsScroll;
            NestedScrollView createMomentsScroll = ViewBindings.findChildViewById(rootView, id);
            if (createMomentsScroll == null) {
                break missingId;
            }
            id = R.id.createMomentsRecycler;
            RecyclerView createMomentsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (createMomentsRecycler == null) {
                break missingId;
            }
            id = R.id.createMomentsMediaDeleteLayout;
            FrameLayout createMomentsMediaDeleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (createMomentsMediaDeleteLayout == null) {
                break missingId;
            }
            id = R.id.createMomentsMediaDelete;
            TextView createMomentsMediaDelete = ViewBindings.findChildViewById(rootView, id);
            if (createMomentsMediaDelete == null) {
                break missingId;
            }
            id = R.id.createMomentsMediaDeleteIcon;
            ImageView createMomentsMediaDeleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (createMomentsMediaDeleteIcon == null) {
                break missingId;
            }
            id = R.id.mediaView;
            View mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }
            id = R.id.contentInput;
            EditText contentInput = ViewBindings.findChildViewById(rootView, id);
            if (contentInput == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.bottomSpace;
            View bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }
            // Reached only after all eleven lookups returned non-null, so no field of the binding
            // is null.
            return new ActivityCreateMomentsBinding(rootView, createMomentsToolbar, createMomentsInput, createMomentsScroll, createMomentsRecycler, createMomentsMediaDeleteLayout, createMomentsMediaDelete, createMomentsMediaDeleteIcon, mediaView, contentInput, scrollView, bottomSpace);
        }
        // This is reached only through a break; the id left from the failed lookup becomes its
        // resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
