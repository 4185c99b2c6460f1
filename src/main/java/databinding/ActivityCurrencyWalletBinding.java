/*
 * Binds the root of the activity_currency_wallet layout to nine required children: a toolbar, a
 * FrameLayout, an image, four text views, a RecyclerView and an EmptyView. Only the three-argument
 * inflate is offered here, so callers with no parent must pass null and false, or inflate the
 * layout themselves and call bind. bind checks the children in field order and stops at the first
 * one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.EmptyView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_currency_wallet.xml. */
public final class ActivityCurrencyWalletBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot.
     */
    private final View rootView;

    public final BaseToolbar toolbar;

    public final FrameLayout flMore;

    public final AppCompatImageView ivCurrency;

    public final TextView tvCurrency;

    public final TextView tvAvailableBalanceTitle;

    public final TextView tvAvailableBalance;

    /**
     * Declared as AppCompatTextView, unlike the plain TextView fields. The view with this id must
     * be that class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    public final AppCompatTextView tvFrozenBalance;

    public final RecyclerView recycler;

    public final EmptyView emptyState;

    private ActivityCurrencyWalletBinding(View rootView, BaseToolbar toolbar, FrameLayout flMore, AppCompatImageView ivCurrency, TextView tvCurrency, TextView tvAvailableBalanceTitle, TextView tvAvailableBalance, AppCompatTextView tvFrozenBalance, RecyclerView recycler, EmptyView emptyState) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.flMore = flMore;
        this.ivCurrency = ivCurrency;
        this.tvCurrency = tvCurrency;
        this.tvAvailableBalanceTitle = tvAvailableBalanceTitle;
        this.tvAvailableBalance = tvAvailableBalance;
        this.tvFrozenBalance = tvFrozenBalance;
        this.recycler = recycler;
        this.emptyState = emptyState;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCurrencyWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attach set to false, so parent only supplies layout params. A
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_currency_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCurrencyWalletBinding bind(View rootView) {
        int id;
        // Each step stores the id before its lookup, so on a break id names the child that was
        // missing. The lookups run in field order, so only the first absent child is reported even
        // if several are gone.
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.flMore;
            FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
            if (flMore == null) {
                break missingId;
            }
            id = R.id.ivCurrency;
            AppCompatImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrency == null) {
                break missingId;
            }
            id = R.id.tvCurrency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }
            id = R.id.tvAvailableBalanceTitle;
            TextView tvAvailableBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableBalanceTitle == null) {
                break missingId;
            }
            id = R.id.tvAvailableBalance;
            TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableBalance == null) {
                break missingId;
            }
            id = R.id.tvFrozenBalance;
            AppCompatTextView tvFrozenBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvFrozenBalance == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.emptyState;
            EmptyView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            return new ActivityCurrencyWalletBinding(rootView, toolbar, flMore, ivCurrency, tvCurrency, tvAvailableBalanceTitle, tvAvailableBalance, tvFrozenBalance, recycler, emptyState);
        }
        // getResourceName turns the numeric id into its resource name for the message. For
        // example, a missing recycler is reported by its name from R.id.recycler rather than by a
        // bare number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
