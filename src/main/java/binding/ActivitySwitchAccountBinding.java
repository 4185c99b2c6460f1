/*
 * Holds the views of activity_switch_account under a ConstraintLayout root. Unlike the inflating
 * bindings, it has no inflate or bind, so the caller finds each view and passes it to the public
 * constructor.
 */
package binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding for activity_switch_account.xml; its owner looks the views up and builds it. */
public final class ActivitySwitchAccountBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View divider;

    public final AppCompatImageView ivBack;

    public final RecyclerView rvAccount;

    public final AppCompatTextView tvSwitchAccountClearDesc;

    public final AppCompatTextView tvSwitchAccountManage;

    public final AppCompatTextView tvSwitchAccountWarn;

    /**
     * No null checks are made here, so each field is exactly what the caller supplied, null
     * included.
     */
    public ActivitySwitchAccountBinding(ConstraintLayout rootView, View divider, AppCompatImageView ivBack, RecyclerView rvAccount, AppCompatTextView tvSwitchAccountClearDesc, AppCompatTextView tvSwitchAccountManage, AppCompatTextView tvSwitchAccountWarn) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivBack = ivBack;
        this.rvAccount = rvAccount;
        this.tvSwitchAccountClearDesc = tvSwitchAccountClearDesc;
        this.tvSwitchAccountManage = tvSwitchAccountManage;
        this.tvSwitchAccountWarn = tvSwitchAccountWarn;
    }

    /**
     * Covariant return: callers get the ConstraintLayout type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
