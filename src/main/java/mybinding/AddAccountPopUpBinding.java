/*
 * Inflates the add_account_pop_up layout and keeps typed references to five of its views, so
 * callers do not repeat id lookups. Both inflate overloads end in bind. bind checks each required
 * view in a fixed order and builds the binding only when all five are found. If one is missing,
 * bind stops and throws a NullPointerException that names that view's resource.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for add_account_pop_up.xml. */
public final class AddAccountPopUpBinding implements ViewBinding {
    /**
     * This is the view bind received, and getRoot hands it back. After inflate it is the layout's
     * top view, which the caller shows or adds to a parent.
     */
    private final View rootView;

    public final TextView tvAddLimitDesc;

    public final Button loginBtn;

    public final Button signupBtn;

    public final View divider;

    public final View logoutBtnCancel;

    private AddAccountPopUpBinding(View rootView, TextView tvAddLimitDesc, Button loginBtn, Button signupBtn, View divider, View logoutBtnCancel) {
        this.rootView = rootView;
        this.tvAddLimitDesc = tvAddLimitDesc;
        this.loginBtn = loginBtn;
        this.signupBtn = signupBtn;
        this.divider = divider;
        this.logoutBtnCancel = logoutBtnCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AddAccountPopUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and, if requested, added to parent
     * afterwards. parent is still passed in so the root can take layout params from it. When
     * attachToParent is true, parent must not be null, because addView is called on it.
     */
    public static AddAccountPopUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_account_pop_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddAccountPopUpBinding bind(View rootView) {
        int id;
        // id always holds the most recent id tried, so leaving this block early keeps the first
        // missing view's id for the error message. For example, if tvAddLimitDesc is found but
        // loginBtn is not, the message ends with loginBtn's resource name.
        missingId: {
            id = R.id.tvAddLimitDesc;
            TextView tvAddLimitDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAddLimitDesc == null) {
                break missingId;
            }
            id = R.id.loginBtn;
            Button loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }
            id = R.id.signupBtn;
            Button signupBtn = ViewBindings.findChildViewById(rootView, id);
            if (signupBtn == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.logoutBtnCancel;
            View logoutBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtnCancel == null) {
                break missingId;
            }
            return new AddAccountPopUpBinding(rootView, tvAddLimitDesc, loginBtn, signupBtn, divider, logoutBtnCancel);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
