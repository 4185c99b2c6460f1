/*
 * Binds the root of the activity_moments_details layout to thirteen required children. Among them
 * are two separate PageRefreshLayout views, a RecyclerView, an EditText and three views held only
 * as View. Only the three-argument inflate exists here: it inflates, optionally attaches to
 * parent, and hands the root to bind. bind resolves all thirteen ids in the order the fields are
 * declared and throws on the first one missing, so a partly filled binding is never returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.drake.brv.PageRefreshLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_moments_details.xml. */
public final class ActivityMomentsDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. The thirteen fields below are all found beneath it.
     */
    private final View rootView;

    public final View commentsSend;

    public final BaseToolbar momentsDetailsToolbar;

    public final FrameLayout flMomentsDetailsInput;

    public final RecyclerView rvMoments;

    public final FrameLayout flDetailsBottom;

    public final EditText etDetailsMoments;

    /**
     * One of two PageRefreshLayout fields. This one is found under R.id.momentsDetailsRefresh and
     * refreshLayout under R.id.refreshLayout, so they are distinct views and callers must pick the
     * right one.
     */
    public final PageRefreshLayout momentsDetailsRefresh;

    public final ImageView ivDetailsPlaceholder;

    public final LinearLayout llDetailsError;

    public final View placeholderView;

    public final PageRefreshLayout refreshLayout;

    public final View errorView;

    public final TextView errorText;

    /**
     * Private and called only from bind, after all thirteen lookups have returned non-null views.
     */
    private ActivityMomentsDetailsBinding(View rootView, View commentsSend, BaseToolbar momentsDetailsToolbar, FrameLayout flMomentsDetailsInput, RecyclerView rvMoments, FrameLayout flDetailsBottom, EditText etDetailsMoments, PageRefreshLayout momentsDetailsRefresh, ImageView ivDetailsPlaceholder, LinearLayout llDetailsError, View placeholderView, PageRefreshLayout refreshLayout, View errorView, TextView errorText) {
        this.rootView = rootView;
        this.commentsSend = commentsSend;
        this.momentsDetailsToolbar = momentsDetailsToolbar;
        this.flMomentsDetailsInput = flMomentsDetailsInput;
        this.rvMoments = rvMoments;
        this.flDetailsBottom = flDetailsBottom;
        this.etDetailsMoments = etDetailsMoments;
        this.momentsDetailsRefresh = momentsDetailsRefresh;
        this.ivDetailsPlaceholder = ivDetailsPlaceholder;
        this.llDetailsError = llDetailsError;
        this.placeholderView = placeholderView;
        this.refreshLayout = refreshLayout;
        this.errorView = errorView;
        this.errorText = errorText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMomentsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps parent's layout params on the root.
        // Attaching is left to addView, so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.activity_moments_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMomentsDetailsBinding bind(View rootView) {
        int id;
        // Thirteen lookups follow the same pattern: assign id, look up, break on null. Because id
        // is reassigned before each lookup, a missing errorText after twelve successful lookups
        // leaves id equal to R.id.errorText for the message.
        missingId: {
            id = R.id.commentsSend;
            View commentsSend = ViewBindings.findChildViewById(rootView, id);
            if (commentsSend == null) {
                break missingId;
            }
            id = R.id.momentsDetailsToolbar;
            BaseToolbar momentsDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (momentsDetailsToolbar == null) {
                break missingId;
            }
            id = R.id.flMomentsDetailsInput;
            FrameLayout flMomentsDetailsInput = ViewBindings.findChildViewById(rootView, id);
            if (flMomentsDetailsInput == null) {
                break missingId;
            }
            id = R.id.rvMoments;
            RecyclerView rvMoments = ViewBindings.findChildViewById(rootView, id);
            if (rvMoments == null) {
                break missingId;
            }
            id = R.id.flDetailsBottom;
            FrameLayout flDetailsBottom = ViewBindings.findChildViewById(rootView, id);
            if (flDetailsBottom == null) {
                break missingId;
            }
            id = R.id.etDetailsMoments;
            EditText etDetailsMoments = ViewBindings.findChildViewById(rootView, id);
            if (etDetailsMoments == null) {
                break missingId;
            }
            id = R.id.momentsDetailsRefresh;
            PageRefreshLayout momentsDetailsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (momentsDetailsRefresh == null) {
                break missingId;
            }
            id = R.id.ivDetailsPlaceholder;
            ImageView ivDetailsPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailsPlaceholder == null) {
                break missingId;
            }
            id = R.id.llDetailsError;
            LinearLayout llDetailsError = ViewBindings.findChildViewById(rootView, id);
            if (llDetailsError == null) {
                break missingId;
            }
            id = R.id.placeholderView;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.errorView;
            // Held as plain View, like commentsSend and placeholderView, so any view class with
            // this id passes the check.
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            return new ActivityMomentsDetailsBinding(rootView, commentsSend, momentsDetailsToolbar, flMomentsDetailsInput, rvMoments, flDetailsBottom, etDetailsMoments, momentsDetailsRefresh, ivDetailsPlaceholder, llDetailsError, placeholderView, refreshLayout, errorView, errorText);
        }
        // The NullPointerException carries the resource name, not the numeric id. For example, it
        // names R.id.rvMoments if that RecyclerView is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
