/*
 * Binds the root of the activity_daily_limit layout to five required children: two text views, a
 * toolbar, an EditText and one view held only as View. The one-argument inflate forwards with no
 * parent, so the root gets no layout params from a container. bind then looks up each child by id
 * and throws if one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_daily_limit.xml. */
public final class ActivityDailyLimitBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvConvertAmount;

    public final BaseToolbar limitToolbar;

    public final EditText etDailyLimit;

    /**
     * Typed as plain View, so any view class under R.id.verifySubmit satisfies bind. Callers that
     * need a subclass must cast.
     */
    public final View verifySubmit;

    public final TextView tvVerifyPassAmount;

    private ActivityDailyLimitBinding(View rootView, TextView tvConvertAmount, BaseToolbar limitToolbar, EditText etDailyLimit, View verifySubmit, TextView tvVerifyPassAmount) {
        this.rootView = rootView;
        this.tvConvertAmount = tvConvertAmount;
        this.limitToolbar = limitToolbar;
        this.etDailyLimit = etDailyLimit;
        this.verifySubmit = verifySubmit;
        this.tvVerifyPassAmount = tvVerifyPassAmount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityDailyLimitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDailyLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent.
        // addView then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_daily_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDailyLimitBinding bind(View rootView) {
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id left at the last id tried. If etDailyLimit is missing, verifySubmit and
        // tvVerifyPassAmount are never looked up.
        missingId: {
            id = R.id.tvConvertAmount;
            TextView tvConvertAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvConvertAmount == null) {
                break missingId;
            }
            id = R.id.limitToolbar;
            BaseToolbar limitToolbar = ViewBindings.findChildViewById(rootView, id);
            if (limitToolbar == null) {
                break missingId;
            }
            id = R.id.etDailyLimit;
            EditText etDailyLimit = ViewBindings.findChildViewById(rootView, id);
            if (etDailyLimit == null) {
                break missingId;
            }
            id = R.id.verifySubmit;
            View verifySubmit = ViewBindings.findChildViewById(rootView, id);
            if (verifySubmit == null) {
                break missingId;
            }
            id = R.id.tvVerifyPassAmount;
            TextView tvVerifyPassAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyPassAmount == null) {
                break missingId;
            }
            return new ActivityDailyLimitBinding(rootView, tvConvertAmount, limitToolbar, etDailyLimit, verifySubmit, tvVerifyPassAmount);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
