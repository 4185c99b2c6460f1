/*
 * Binds the daily-limit layout's root to its single required EditText, amountInput; only bind is
 * offered, so the caller supplies a root that is already inflated.
 */
package walletbinding;

import android.view.View;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_daily_limit.xml. */
public final class ActivityDailyLimitBinding implements ViewBinding {
    private final View rootView;

    public final EditText amountInput;

    private ActivityDailyLimitBinding(View rootView, EditText amountInput) {
        this.rootView = rootView;
        this.amountInput = amountInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks amountInput up under rootView; if it is absent, the labelled block is left and a
     * NullPointerException naming the id's resource name is thrown instead of a binding being
     * returned.
     */
    public static ActivityDailyLimitBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.amountInput;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            return new ActivityDailyLimitBinding(rootView, amountInput);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
