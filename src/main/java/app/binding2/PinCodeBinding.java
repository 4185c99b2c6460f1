/*
 * Wraps pin_code.xml with two TextViews at the top, two RecyclerViews and an error TextView. The
 * inflate overloads inflate the layout, optionally attach it, and pass the root to bind. bind
 * resolves the five ids in constructor order and either returns a fully filled binding or throws
 * for the first missing one; the private constructor means bind is the only way to build one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for pin_code.xml. */
public final class PinCodeBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvPinCodeTitle;

    public final TextView tvPinCodeTips;

    public final RecyclerView rvPinCodeCount;

    public final RecyclerView rvPinCode;

    public final TextView tvPinCodeError;

    private PinCodeBinding(View rootView, TextView tvPinCodeTitle, TextView tvPinCodeTips, RecyclerView rvPinCodeCount, RecyclerView rvPinCode, TextView tvPinCodeError) {
        this.rootView = rootView;
        this.tvPinCodeTitle = tvPinCodeTitle;
        this.tvPinCodeTips = tvPinCodeTips;
        this.rvPinCodeCount = rvPinCodeCount;
        this.rvPinCode = rvPinCode;
        this.tvPinCodeError = tvPinCodeError;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PinCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PinCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the inflated view; parent only supplies
        // LayoutParams, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a non-null inflated pin_code root; the lookups search only below it.
     */
    public static PinCodeBinding bind(View rootView) {
        int id;
        missingId: {
            // Setting id before each lookup lets the break leave the failing id behind. For
            // example, if rvPinCode is missing, id is R.id.rvPinCode and tvPinCodeError is never
            // looked up.
            id = R.id.tvPinCodeTitle;
            TextView tvPinCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPinCodeTitle == null) {
                break missingId;
            }
            id = R.id.tvPinCodeTips;
            TextView tvPinCodeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPinCodeTips == null) {
                break missingId;
            }
            id = R.id.rvPinCodeCount;
            RecyclerView rvPinCodeCount = ViewBindings.findChildViewById(rootView, id);
            if (rvPinCodeCount == null) {
                break missingId;
            }
            id = R.id.rvPinCode;
            RecyclerView rvPinCode = ViewBindings.findChildViewById(rootView, id);
            if (rvPinCode == null) {
                break missingId;
            }
            id = R.id.tvPinCodeError;
            TextView tvPinCodeError = ViewBindings.findChildViewById(rootView, id);
            if (tvPinCodeError == null) {
                break missingId;
            }
            return new PinCodeBinding(rootView, tvPinCodeTitle, tvPinCodeTips, rvPinCodeCount, rvPinCode, tvPinCodeError);
        }
        // Only the break reaches here. If getResourceName cannot name the id, it throws
        // Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
