/*
 * Inflates or binds moments_square, which has thirteen bound children: a toolbar, a list, two
 * refresh layouts, image views, a text field, a title and input containers. inflate creates the
 * root and passes it to bind, which checks all thirteen IDs one after another and only then calls
 * the private constructor. Either every field is set, or a NullPointerException names the first
 * missing view.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for moments_square.xml. */
public final class MomentsSquareBinding implements ViewBinding {
    private final View rootView;

    /**
     * Typed only as View, so code that needs toolbar-specific methods must cast it; bind itself
     * checks nothing beyond View.
     */
    public final View momentsListToolbar;

    public final View commentsSend;

    /**
     * One of two PageRefreshLayout fields, bound from a different ID than refreshLayout; code that
     * drives refresh or load-more must pick the right one of the two.
     */
    public final PageRefreshLayout momentsRefresh;

    public final FrameLayout momentsContainer;

    public final RecyclerView rvMoments;

    public final ImageView ivMomentsBack;

    public final ImageView ivMomentsCamera;

    public final ImageView ivMomentsInteractive;

    public final EditText etMoments;

    public final TextView tvMomentsTitle;

    public final PageRefreshLayout refreshLayout;

    public final View loadingView;

    public final FrameLayout flMomentsInput;

    /**
     * Arguments follow the order bind resolves them in, and each is stored as passed. Swapping two
     * of the same type, such as the ImageViews or the PageRefreshLayouts, would still compile but
     * bind the wrong views.
     */
    private MomentsSquareBinding(View rootView, View momentsListToolbar, View commentsSend, PageRefreshLayout momentsRefresh, FrameLayout momentsContainer, RecyclerView rvMoments, ImageView ivMomentsBack, ImageView ivMomentsCamera, ImageView ivMomentsInteractive, EditText etMoments, TextView tvMomentsTitle, PageRefreshLayout refreshLayout, View loadingView, FrameLayout flMomentsInput) {
        this.rootView = rootView;
        this.momentsListToolbar = momentsListToolbar;
        this.commentsSend = commentsSend;
        this.momentsRefresh = momentsRefresh;
        this.momentsContainer = momentsContainer;
        this.rvMoments = rvMoments;
        this.ivMomentsBack = ivMomentsBack;
        this.ivMomentsCamera = ivMomentsCamera;
        this.ivMomentsInteractive = ivMomentsInteractive;
        this.etMoments = etMoments;
        this.tvMomentsTitle = tvMomentsTitle;
        this.refreshLayout = refreshLayout;
        this.loadingView = loadingView;
        this.flMomentsInput = flMomentsInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MomentsSquareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MomentsSquareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToParent false and added to parent afterwards, so a null
        // parent is only allowed when attachToParent is false.
        View root = inflater.inflate(R.layout.moments_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MomentsSquareBinding bind(View rootView) {
        int id;
        // Thirteen lookups share one labeled block; each break leaves id at the ID that failed and
        // skips the later lookups. For example, if rvMoments is absent, the first four succeed, id
        // ends at R.id.rvMoments and the exception names it.
        missingId: {
            id = R.id.momentsListToolbar;
            View momentsListToolbar = ViewBindings.findChildViewById(rootView, id);
            if (momentsListToolbar == null) {
                break missingId;
            }
            id = R.id.commentsSend;
            View commentsSend = ViewBindings.findChildViewById(rootView, id);
            if (commentsSend == null) {
                break missingId;
            }
            id = R.id.momentsRefresh;
            PageRefreshLayout momentsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (momentsRefresh == null) {
                break missingId;
            }
            id = R.id.momentsContainer;
            FrameLayout momentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (momentsContainer == null) {
                break missingId;
            }
            id = R.id.rvMoments;
            RecyclerView rvMoments = ViewBindings.findChildViewById(rootView, id);
            if (rvMoments == null) {
                break missingId;
            }
            id = R.id.ivMomentsBack;
            ImageView ivMomentsBack = ViewBindings.findChildViewById(rootView, id);
            if (ivMomentsBack == null) {
                break missingId;
            }
            id = R.id.ivMomentsCamera;
            ImageView ivMomentsCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivMomentsCamera == null) {
                break missingId;
            }
            id = R.id.ivMomentsInteractive;
            ImageView ivMomentsInteractive = ViewBindings.findChildViewById(rootView, id);
            if (ivMomentsInteractive == null) {
                break missingId;
            }
            id = R.id.etMoments;
            EditText etMoments = ViewBindings.findChildViewById(rootView, id);
            if (etMoments == null) {
                break missingId;
            }
            id = R.id.tvMomentsTitle;
            TextView tvMomentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMomentsTitle == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.flMomentsInput;
            FrameLayout flMomentsInput = ViewBindings.findChildViewById(rootView, id);
            if (flMomentsInput == null) {
                break missingId;
            }
            // Reached only when all thirteen lookups returned non-null views.
            return new MomentsSquareBinding(rootView, momentsListToolbar, commentsSend, momentsRefresh, momentsContainer, rvMoments, ivMomentsBack, ivMomentsCamera, ivMomentsInteractive, etMoments, tvMomentsTitle, refreshLayout, loadingView, flMomentsInput);
        }
        // Converts the failed ID to its resource name, so the exception says which view failed
        // instead of giving a raw integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
